/*
 * Reports the outcome of an ask request to Ask: success opens the success dialog, and an error
 * shows the server's message text.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

class AskCallback extends ApiClient.ResponseHandler {

    final Ask ask;

    AskCallback(Ask ask) {
        this.ask = ask;
    }

    @Override
    public void onSuccess(String result) {
        ask.showSuccessDialog();
    }

    @Override
    public void onError(int code, String message) {
        ask.showMessage(message);
    }
}
