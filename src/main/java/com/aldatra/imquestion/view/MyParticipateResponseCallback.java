package com.aldatra.imquestion.view;

import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fewer than 10 items ends paging. A refresh replaces the list, even when no items arrive.
 */
class MyParticipateResponseCallback extends ApiClient.ResponseHandler {
    final MyParticipateView participateView;

    MyParticipateResponseCallback(MyParticipateView participateView) {
        this.participateView = participateView;
    }

    @Override
    public void onSuccess(String response) {
        Type tp = new MyParticipateListType(this).getType();
        List<AnswerItem> items = JsonUtils.gson.fromJson(response, tp);
        // An empty page only switches load-more off. A refresh clears the items and the
        // refreshing flag first.
        if (participateView.refreshing) {
            participateView.refreshing = false;
            participateView.items.clear();
            participateView.refreshLayout.setIsLoadMore(false);
        }
        if (items.size() > 0) {
            if (items.size() < 10) participateView.refreshLayout.setIsLoadMore(true);
            participateView.items.addAll(items);
            // The adapter gets the same shared list after the new items are appended.
            participateView.adapter.setItems(participateView.items);
        } else {
            participateView.refreshLayout.setIsLoadMore(true);
            participateView.adapter.setItems(participateView.items);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (message != null) Toast.makeText(participateView.getContext(), message,
                Toast.LENGTH_SHORT).show();
    }
}
