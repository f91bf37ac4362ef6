/*
 * Stand-in for WeChat SDK's response base (com.tencent.mm.sdk.modelbase.BaseResp): the error code
 * WeChat answers with (0 = OK, -2 = cancelled by the user).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;
}
