/*
 * Handles the order-info response for NoPayActivity: the JSON is parsed into an OrderItem, kept on
 * the activity and then displayed.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.util.JsonUtils;

class OrderInfoCallback extends ApiClient.ResponseHandler {
    final NoPayActivity activity;

    OrderInfoCallback(NoPayActivity activity) {
        this.activity = activity;
    }

    public void onError(int errorCode, String msg) {
        // A null message is skipped, so an error without text shows nothing.
        if (msg != null) {
            this.activity.showMessage(msg);
        }
    }

    public void onSuccess(String orderInfo) {
        this.activity.orderItem = ((OrderItem) JsonUtils.gson.fromJson(orderInfo, new OrderItemTypeToken(this).getType()));
        this.activity.showOrder(this.activity.orderItem);
    }
}
