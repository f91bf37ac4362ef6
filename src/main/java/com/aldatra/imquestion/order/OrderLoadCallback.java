/*
 * Receives the order-detail reply for OrderDetailActivity. An error is toasted when it carries a
 * message. A successful body is parsed into the activity's orderItem, which fillOrder then
 * renders.
 */
package com.aldatra.imquestion.order;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.util.JsonUtils;

class OrderLoadCallback extends ApiClient.ResponseHandler {
    final OrderDetailActivity activity;

    OrderLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMessage) {
        if (errMessage != null) {
            activity.showToast(errMessage);
        }
    }

    @Override
    public void onSuccess(String content) {
        activity.orderItem = JsonUtils.gson.fromJson(content,
                new OrderTypeToken(this).getType());
        activity.fillOrder(activity.orderItem);
    }
}
