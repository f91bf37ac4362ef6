/*
 * Finishes a password login: the response and password are stored and persisted, and only then
 * does onLoginSuccess run.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

class LoginSuccessCallback extends ApiClient.ResponseHandler {

    final Login login;

    LoginSuccessCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(String result) {
        // The password is read from the field when the response arrives, then trimmed.
        login.config.saveCredentials(result, login.password.getText().toString().trim());
        login.config.save();
        login.onLoginSuccess();
    }

    @Override
    public void onError(int code, String message) {
        login.showMessage(message);
    }
}
