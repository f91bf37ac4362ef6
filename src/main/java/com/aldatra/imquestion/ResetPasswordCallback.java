package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

/**
 * 保存账号与密码后继续登录
 *
 */
class ResetPasswordCallback extends ApiClient.ResponseHandler {
    /**
     * The response body is stored as the account, with the typed password, before WeChat login.
     */
    @Override
    public void onSuccess(String result) {
        register.config.saveCredentials(result, register.password.getText().toString());
        register.weixinLogin();
    }

    @Override
    public void onError(int err, String msg) {
        register.showMessage(msg);
    }

    final Register register;

    ResetPasswordCallback(Register register) {
        this.register = register;
    }
}
