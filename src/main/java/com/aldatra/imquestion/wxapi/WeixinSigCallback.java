/*
 * Last step of the login chain: it reads urlSig from the JSON reply, stores it in the activity's
 * config and opens the home screen. A request error, or any exception while handling the reply,
 * shows the same retry message instead.
 */
package com.aldatra.imquestion.wxapi;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.NewHomeActivity;

import org.json.JSONObject;

class WeixinSigCallback extends ApiClient.ResponseHandler {

    final WXEntryActivity activity;

    WeixinSigCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.showMessage("登陆失败,请重新登陆");
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // org.json's getString throws if urlSig is missing, which sends control to the catch
            // block.
            activity.config.setUrlSig(jsonObject.getString("urlSig"));
            activity.openActivity(NewHomeActivity.class);
        } catch (Exception e) {
            activity.showMessage("登陆失败,请重新登陆");
        }
    }
}
