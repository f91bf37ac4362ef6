/*
 * Parses an order-detail JSON response into an OrderItem with the shared Gson instance, stores it
 * on the dialog and binds it. On error, it shows any non-null message as a toast.
 */
package com.aldatra.imquestion.order;


import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.util.JsonUtils;

class OrderDetailCallback extends ApiClient.ResponseHandler {
    final OrderReceiveDialog dialog;

    OrderDetailCallback(OrderReceiveDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onError(int code, String message) {
        if (message != null) {
            DialogManager.getInstance().showToast(this.dialog.activity, message);
        }

    }

    @Override
    public void onSuccess(String json) {
        // OrderDetailTypeToken supplies the OrderItem type to Gson, and the order is stored on the
        // dialog before bindOrder receives it.
        this.dialog.order = (OrderItem) JsonUtils.gson.fromJson(json, new OrderDetailTypeToken(this).getType());
        this.dialog.bindOrder(this.dialog.order);
    }
}
