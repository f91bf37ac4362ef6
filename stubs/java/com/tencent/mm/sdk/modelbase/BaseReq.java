/*
 * Stand-in for WeChat SDK (com.tencent.mm.sdk), whose served successor uses another package
 * (com.tencent.mm.opensdk). Plain stand-in: the base of every request sent to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
