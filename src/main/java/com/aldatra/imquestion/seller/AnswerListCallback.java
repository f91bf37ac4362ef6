/*
 * Handles one page of answers for the seller detail screen. It parses the JSON array, merges it
 * into the activity's answers list and updates the pull-to-refresh layout. A pending refresh
 * replaces the list; otherwise each page is appended.
 */
package com.aldatra.imquestion.seller;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

class AnswerListCallback extends ApiClient.ResponseHandler {
    final DemandSellerDetailActivity activity;

    AnswerListCallback(DemandSellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, String errorResponse) {
        // Only the first page stops the refreshing spinner, so a failed later page leaves the
        // spinner's state alone.
        if (activity.page == 1) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(String responseBody) {
        List<AnswerItem> temp = JsonUtils.gson.fromJson(responseBody, new AnswerListTypeToken(this).getType());
        if (temp.size() > 0) {
            // Old rows are cleared when a refresh returns data; an empty refresh clears them below.
            if (activity.isRefreshing) {
                activity.isRefreshing = false;
                activity.answers.clear();
                activity.refreshLayout.setIsLoadMore(false);
            }
            // A page shorter than 10 rows sets the load-more flag to true, the same value an empty
            // page sets. For example, 7 rows after a full page of 10 set the flag.
            if (temp.size() < 10) {
                activity.refreshLayout.setIsLoadMore(true);
            }
            // The footer view is removed as soon as any answers arrive.
            activity.listView.removeFooterView(activity.footerView);
            activity.answers.addAll(temp);
            activity.adapter.setAnswers(activity.answers);
        } else {
            if (activity.isRefreshing) {
                activity.isRefreshing = false;
                activity.answers.clear();
                activity.adapter.setAnswers(activity.answers);
            }
            activity.refreshLayout.setIsLoadMore(true);
        }
        if (activity.page == 1) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
