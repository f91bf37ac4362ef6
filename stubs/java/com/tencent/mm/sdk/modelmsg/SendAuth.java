/*
 * Stand-in for WeChat SDK's sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth). Plain
 * stand-in: the request only holds scope and state; the response is read from the extras WeChat
 * would send to the app's WXEntryActivity ("_wxapi_baseresp_errcode", "_wxapi_sendauth_resp_token",
 * "_wxapi_sendauth_resp_state"). No extras at all read as a cancelled sign-in (errCode -2).
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        public Resp(Bundle bundle) {
            if (bundle == null) {
                errCode = ERR_USER_CANCEL;
                return;
            }
            errCode = bundle.getInt("_wxapi_baseresp_errcode", ERR_USER_CANCEL);
            errStr = bundle.getString("_wxapi_baseresp_errstr");
            code = bundle.getString("_wxapi_sendauth_resp_token");
            state = bundle.getString("_wxapi_sendauth_resp_state");
        }
    }
}
