/*
 * Merges one page of answer offers into the demand detail list. A non-empty page first clears the
 * old answers when a pull-to-refresh is pending, then removes the footer view and hands the grown
 * list to the adapter. Short or empty pages set the load-more flag, and page 1 stops the refresh
 * spinner on both success and error.
 */
package com.aldatra.imquestion.buyer;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.AnswerOfferItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

class DemandOfferListCallback extends ApiClient.ResponseHandler {
    DemandOfferListCallback(DemandDetailActivity activity) { this.activity = activity; }

    final DemandDetailActivity activity;

    @Override
    public void onSuccess(String content) {
        Gson gson = JsonUtils.gson;
        List<AnswerOfferItem> items = gson.fromJson(content, new DemandOfferListTypeToken(this).getType());

        if (items.size() > 0) {
            // The refreshing flag is cleared only when data arrives, so an empty refresh result
            // keeps both the old answers and the flag.
            if (activity.refreshing) {
               activity.refreshing = false;
                activity.answers.clear();
                activity.refreshLayout.setIsLoadMore(false);
            }

            // A page with fewer than 10 items sets the flag to true, as an empty page does; for
            // example, 7 items sets it to true, while a full page of 10 leaves it as it was.
            if (items.size() < 10) {
                activity.refreshLayout.setIsLoadMore(true);
            }

            activity.listView.removeFooterView(activity.footerView);
            activity.answers.addAll(items);
            activity.adapter.setOffers(activity.answers);
        } else {
            activity.refreshLayout.setIsLoadMore(true);
        }

        if (activity.page == 1) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (activity.page == 1) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
