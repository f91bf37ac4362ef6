/*
 * Stand-in for WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), whose served
 * successor uses another package. Plain stand-in of a sign-in/share service that is not there:
 * the API behaves as with WeChat not installed, registerApp and sendReq return false and nothing
 * is sent, so no answer ever comes to WXEntryActivity; it never fakes a login.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new AbsentWeChat();
    }

    private static class AbsentWeChat implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
