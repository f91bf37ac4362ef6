/*
 * Handles the password-reset reply. On success it saves the login from the returned data and the
 * first password field's text, then opens the home screen; errors show the server's text.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient.ResponseHandler;

class SetPasswordCallback extends ResponseHandler {
    final SetPassword setPassword;

    SetPasswordCallback(SetPassword setPassword) {
        this.setPassword = setPassword;
    }

    @Override
    public void onSuccess(final String data) {
        setPassword.showMessage("重置密码成功");
        setPassword.config.saveLogin(data, setPassword.password1.getText().toString());
        setPassword.openActivity(HomeActivity.class);
    }

    @Override
    public void onError(int code, String error) {
        setPassword.showMessage(error);
    }
}
