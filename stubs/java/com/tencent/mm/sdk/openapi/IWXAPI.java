/*
 * Stand-in for WeChat SDK's API (com.tencent.mm.sdk.openapi.IWXAPI). WeChat is not installed here:
 * see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
