/*
 * Handles the reply to a pay-order request. An error shows a failure message. Success shows a
 * success message, broadcasts the wait-pay update action, opens PayCompleteActivity with the order
 * id from confirmOrder, and finishes the pay screen.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;

class GoPayOrderCallback extends ApiClient.ResponseHandler {
    GoPayOrderCallback(GoPayActivity activity) { this.activity = activity; }

    final GoPayActivity activity;

    @Override
    public void onError(int code, String msg) {
        activity.showMessage("支付失败");
    }

    @Override
    public void onSuccess(String content) {
        activity.showMessage("支付成功");

        Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_wait_pay");
        activity.sendBroadcast(intent);

        intent = new Intent(activity, PayCompleteActivity.class);
        // confirmOrder and its order must be set by this point, or reading the id fails.
        intent.putExtra("orderId", activity.confirmOrder.order.id);
        activity.startActivity(intent);

        activity.finish();
    }
}
