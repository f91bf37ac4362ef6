/*
 * Parses a page of orders from JSON and merges it into OrderView's list, using the view's
 * refreshing flag to decide between replacing and appending. Errors only show the server message
 * as a toast.
 */
package com.aldatra.imquestion.view;

import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

class OrderListCallback extends ApiClient.ResponseHandler {
    final OrderView orderView;

    OrderListCallback(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onSuccess(String content) {
        // The type token supplies List<OrderItem>, so Gson builds OrderItem objects rather than
        // generic maps.
        List<OrderItem> list = JsonUtils.gson.fromJson(content, new OrderListTypeToken(this).getType());
        if (list.size() > 0) {
            // After a refresh the old list is cleared before the new orders are added; an empty
            // reply clears it in the branch below.
            if (orderView.refreshing) {
                orderView.refreshing = false;
                orderView.orders.clear();
                orderView.refreshLayout.setIsLoadMore(false);
            }
            // A page of fewer than 10 items, such as 7, sets load-more to true; a page of 10 or
            // more keeps whatever value it had before.
            if (list.size() < 10) {
                orderView.refreshLayout.setIsLoadMore(true);
            }
            orderView.orders.addAll(list);
            orderView.adapter.setItems(orderView.orders);
        } else {
            // An empty reply while appending leaves the list and adapter untouched.
            if (orderView.refreshing) {
                orderView.refreshing = false;
                orderView.orders.clear();
                orderView.adapter.setItems(orderView.orders);
            }
            orderView.refreshLayout.setIsLoadMore(true);
        }
    }

    @Override
    public void onError(int status, String message) {
        // A null message shows no toast, and the refreshing flag is not reset here.
        if (message != null)
            Toast.makeText(orderView.activity, message, Toast.LENGTH_SHORT).show();
    }
}
