/*
 * Handles PayCompleteActivity's order request. A successful JSON response is parsed into an
 * OrderItem and shown, and an error shows the server text when there is any.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.util.JsonUtils;

class PayCompleteInfoCallback extends ApiClient.ResponseHandler {
    final PayCompleteActivity activity;

    PayCompleteInfoCallback(PayCompleteActivity activity) {
        this.activity = activity;
    }

    public void onError(int errorCode, String msg) {
        if (msg != null) {
            this.activity.showMessage(msg);
        }
    }

    public void onSuccess(String orderInfo) {
        // Unlike OrderInfoCallback, this callback does not store the parsed order on the activity.
        OrderItem item = JsonUtils.gson.fromJson(orderInfo, new PayCompleteOrderTypeToken(this).getType());
        this.activity.showOrder(item);
    }
}
