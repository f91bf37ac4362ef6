/*
 * Parses one page of answer offers from an API response into the activity's answers list and
 * adapter. It updates the refresh layout's spinner and load-more state. The activity's page and
 * refreshing fields decide whether results replace the list or extend it.
 */
package com.aldatra.imquestion.live;

import java.util.List;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.util.JsonUtils;

class ListPageCallback extends ApiClient.ResponseHandler {
    private final LiveGuestActivity activity;

    ListPageCallback(LiveGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String msg) {
        // Only the first-page request drives the pull-to-refresh spinner, so only that request
        // stops it on failure.
        if (this.activity.page == 1) {
            this.activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(String data) {
        List list = JsonUtils.gson.fromJson(data, new AnswerOfferListToken(this).getType());
        // A refresh clears the refreshing flag and the old answers, even when the result is empty.
        if (list.size() > 0) {
            if (this.activity.refreshing) {
                this.activity.refreshing = false;
                this.activity.answers.clear();
                this.activity.refreshLayout.setIsLoadMore(false);
            }
            // A page of fewer than 10 items, such as 7, calls setIsLoadMore(true), the same call
            // an empty page makes.
            if (list.size() < 10) {
                this.activity.refreshLayout.setIsLoadMore(true);
            }
            this.activity.answers.addAll(list);
            this.activity.answerAdapter.setOffers(this.activity.answers);
        } else {
            if (this.activity.refreshing) {
                this.activity.refreshing = false;
                this.activity.answers.clear();
                this.activity.answerAdapter.setOffers(this.activity.answers);
            }
            this.activity.refreshLayout.setIsLoadMore(true);
        }
        // The spinner is stopped for page 1 whether or not the list was empty.
        if (this.activity.page == 1) {
            this.activity.refreshLayout.setRefreshing(false);
        }
    }
}
