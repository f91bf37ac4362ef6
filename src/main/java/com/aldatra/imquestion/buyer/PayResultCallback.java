/*
 * Completes a payment on success: shows a toast, broadcasts the update_wait_pay action, opens
 * PayCompleteActivity for the same order and closes this page. An error shows a fixed failure text
 * and ignores the server message.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;

class PayResultCallback extends ApiClient.ResponseHandler {
    final NoPayActivity activity;

    PayResultCallback(NoPayActivity activity) {
        this.activity = activity;
    }

    public void onError(int errorCode, String msg) {
        this.activity.showMessage("支付失败");
    }

    public void onSuccess(String response) {
        this.activity.showMessage("支付成功");
        this.activity.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_wait_pay"));
        Intent intent = new Intent(this.activity, PayCompleteActivity.class);
        intent.putExtra("orderId", this.activity.orderId);
        this.activity.startActivity(intent);
        // finish() removes the unpaid page, so pressing back on the completion page does not
        // return to it.
        this.activity.finish();
    }
}
