/*
 * Handles the reply to accepting or rejecting an order. On success the list is refreshed first,
 * and then a toast that matches the accepted flag is shown. On failure only a failure toast
 * appears and the list stays as it was.
 */
package com.aldatra.imquestion.view;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class OrderOperationCallback extends ApiClient.ResponseHandler {
    final OrderView orderView;
    final boolean accepted;

    OrderOperationCallback(OrderView orderView, boolean isAccepted) {
        this.orderView = orderView;
        this.accepted = isAccepted;
    }

    @Override
    public void onError(int status, String message) {
        DialogManager.getInstance().showToast(orderView.activity, "操作失败");
    }

    @Override
    public void onSuccess(String content) {
        orderView.onRefresh();
        if (accepted)
            DialogManager.getInstance().showToast(orderView.activity, "已接单");
        else
            DialogManager.getInstance().showToast(orderView.activity, "拒绝接单");
    }
}
