/*
 * On success, hands the server's payment string to NoPayActivity.startAlipayThread. On error,
 * shows the message as it is, even when it is null.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;

class PayMessageCallback extends ApiClient.ResponseHandler {
    final NoPayActivity activity;

    PayMessageCallback(NoPayActivity activity) {
        this.activity = activity;
    }

    public void onError(int errorCode, String msg) {
        this.activity.showMessage(msg);
    }

    public void onSuccess(String message) {
        this.activity.startAlipayThread(message);
    }
}
