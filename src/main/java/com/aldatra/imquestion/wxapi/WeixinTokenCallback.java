/*
 * Receives the access-token reply, parses it with Gson into a token model and passes the model on
 * to fetch the user profile. The error path dismisses the progress dialog, then parses the error
 * message as a token model and continues in the same way.
 */
package com.aldatra.imquestion.wxapi;

import com.google.gson.Gson;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.LogUtils;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.WeixinTokenModel;

class WeixinTokenCallback extends ApiClient.ResponseHandler {

    final WXEntryActivity activity;

    WeixinTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        LogUtils.log("onSuccess");
        // By default Gson maps JSON keys onto fields with the same name, which fills the
        // access_token and openid fields used by the next request.
        WeixinTokenModel tokenModel = new Gson().fromJson(body, WeixinTokenModel.class);
        activity.fetchWeixinUserInfo(tokenModel);
    }

    @Override
    public void onError(int errorCode, String msg) {
        LogUtils.log("onFail " + msg);
        DialogManager.getInstance().dismissProgressDialog();
        WeixinTokenModel tokenModel = new Gson().fromJson(msg, WeixinTokenModel.class);
        activity.fetchWeixinUserInfo(tokenModel);
    }
}
