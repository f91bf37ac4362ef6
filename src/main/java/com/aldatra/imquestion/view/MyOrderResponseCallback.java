/*
 * Parses a page of answers for a MyOrderView and appends it to the view's items. Refresh and
 * paging state live in the view's package-visible fields.
 */
package com.aldatra.imquestion.view;

import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class MyOrderResponseCallback extends ApiClient.ResponseHandler {
    final MyOrderView orderView;

    MyOrderResponseCallback(MyOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onSuccess(String response) {
        Type tp = new MyOrderListType(this).getType();
        List<AnswerItem> items = JsonUtils.gson.fromJson(response, tp);
        // An empty page only switches load-more on; the refreshing flag and the old items then
        // stay as they were.
        if (items.size() > 0) {
            if (orderView.refreshing) {
                orderView.refreshing = false;
                orderView.items.clear();
                orderView.refreshLayout.setIsLoadMore(false);
            }
            // A short page, e.g. 7 items, makes the same setIsLoadMore(true) call as an empty
            // page.
            if (items.size() < 10) orderView.refreshLayout.setIsLoadMore(true);
            orderView.items.addAll(items);
            orderView.adapter.setItems(orderView.items);
        } else {
            orderView.refreshLayout.setIsLoadMore(true);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (message != null) Toast.makeText(orderView.getContext(), message, Toast
                .LENGTH_SHORT).show();
    }
}
