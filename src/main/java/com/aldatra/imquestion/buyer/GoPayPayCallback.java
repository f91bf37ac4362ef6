/*
 * Passes a successful pay-request reply to GoPayActivity.startPayThread as the payment parameters,
 * and shows the server message on error.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;

class GoPayPayCallback extends ApiClient.ResponseHandler {
    GoPayPayCallback(GoPayActivity activity) { this.activity = activity; }

    final GoPayActivity activity;

    @Override
    public void onError(int code, String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void onSuccess(String content) {
        activity.startPayThread(content);
    }
}
