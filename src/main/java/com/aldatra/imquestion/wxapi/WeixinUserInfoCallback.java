/*
 * Receives the WeChat profile reply and starts the app's own login with type "weixin_id" plus the
 * openid, nickname and avatar URL from it. On error it also tries to read the message as a
 * profile. It continues only if that parse succeeds and yields an openid.
 */
package com.aldatra.imquestion.wxapi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvotia.utils.LogUtils;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.WeixinInfoModel;

class WeixinUserInfoCallback extends ApiClient.ResponseHandler {

    final WXEntryActivity activity;

    WeixinUserInfoCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        LogUtils.log("getWeixinUserInfo onSuccess " + body);
        WeixinInfoModel infoModel = new Gson().fromJson(body, WeixinInfoModel.class);
        activity.loginThirdParty("weixin_id", infoModel.openid, infoModel.nickname, infoModel.headimgurl);
    }

    @Override
    public void onError(int errorCode, String msg) {
        LogUtils.log("getWeixinUserInfo onFail " + msg);
        WeixinInfoModel infoModel;
        try {
            // Malformed JSON throws JsonSyntaxException, and the chain then stops without logging
            // in.
            infoModel = new Gson().fromJson(msg, WeixinInfoModel.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        // fromJson can return null, for example for a JSON null, so the model is checked as well
        // as its openid.
        if (infoModel == null || infoModel.openid == null) {
            return;
        }
        activity.loginThirdParty("weixin_id", infoModel.openid, infoModel.nickname, infoModel.headimgurl);
    }
}
