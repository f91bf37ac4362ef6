package com.aldatra.imquestion.order;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;

class OrderUpdateCallback extends ApiClient.ResponseHandler {
    final OrderDetailActivity activity;

    OrderUpdateCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // A null message shows no toast.
        if (errMessage != null) {
            activity.showToast(errMessage);
        }
    }

    @Override
    public void onSuccess(String content) {
        // On success only, the update action is broadcast first so registered receivers can
        // refresh. Then the order dialog is shown and the order is loaded again.
        activity.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_check_order"));
        activity.showOrderDialog();
        activity.loadOrder();
    }
}
