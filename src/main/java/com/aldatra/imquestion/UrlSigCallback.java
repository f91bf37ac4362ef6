package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

import org.json.JSONObject;

/**
 * Stores the url signature and then opens NewHomeActivity.
 */
class UrlSigCallback extends ApiClient.ResponseHandler {

    final Login login;

    UrlSigCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onError(int code, String result) {
        // A fixed message replaces the server text.
        login.showMessage("登陆失败,请重新登陆");
    }

    @Override
    public void onSuccess(String result) {
        // If parsing fails or urlSig is absent, a failure message is shown and no screen opens.
        try {
            JSONObject jsonObject = new JSONObject(result);
            login.config.setUrlSig(jsonObject.getString("urlSig"));
            login.openActivity(NewHomeActivity.class);
        } catch (Exception e) {
            login.showMessage("登陆失败,请重新登陆");
        }

    }
}
