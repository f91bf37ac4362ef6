/*
 * After a successful registration, saves the trimmed phone number and password from the form as
 * login details and has Register check the login status; errors show the server message.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

/**
 * 注册提交回调
 *
 */
class RegisterSubmitCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String result) {
        register.config.saveLogin(register.phone.getText().toString().trim(), register.password.getText().toString().trim());
        register.checkLoginStatus();
    }

    @Override
    public void onError(int err, String msg) {
        register.showMessage(msg);
    }

    final Register register;

    RegisterSubmitCallback(Register register) {
        this.register = register;
    }
}
