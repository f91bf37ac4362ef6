package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

import org.json.JSONObject;

/**
 * 获取签名回调
 *
 */
class WxSigCallback extends ApiClient.ResponseHandler {
    /**
     * On failure the user is sent back to the login screen.
     */
    @Override
    public void onError(int err, String msg) {
        register.showMessage("登陆失败,请重新登陆");
        register.openActivity(Login.class);
    }

    /**
     * The signature is stored before the home screen opens. On a parse error the user is sent back
     * to the login screen.
     */
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject urlSig = new JSONObject(result);
            register.config.setUrlSig(urlSig.getString("urlSig"));
            register.openActivity(NewHomeActivity.class);
        } catch (Exception e) {
            register.showMessage("登陆失败,请重新登陆");
            register.openActivity(Login.class);
        }
    }

    final Register register;

    WxSigCallback(Register register) {
        this.register = register;
    }
}
