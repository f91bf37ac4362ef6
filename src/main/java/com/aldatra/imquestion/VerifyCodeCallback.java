/*
 * Only negative error codes undo the verification-code countdown: the message is shown, the
 * countdown is zeroed and the button is restored. Success changes nothing here.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

/**
 * 验证码获取回调
 *
 */
class VerifyCodeCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(int err, String msg)
    {
        if (err < 0) {
            register.showMessage(msg);
            // Zero makes the next CountdownRunnable tick stop reposting.
            register.countdown = 0;
            register.vCodeGet.setEnabled(true);
            register.vCodeGet.setText("获取验证码");
        }
    }

    final Register register;

    VerifyCodeCallback(Register register) {
        this.register = register;
    }
}
