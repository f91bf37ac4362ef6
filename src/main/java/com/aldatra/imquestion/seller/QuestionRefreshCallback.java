/*
 * Re-fetches the question after a change, updates the header and adapter, and hides the
 * receive-order bar once is_answered is 1. Unlike QuestionPushCallback it neither reloads answers
 * nor touches the footer or the push item. Errors show as a toast.
 */
package com.aldatra.imquestion.seller;

import android.view.View;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;

class QuestionRefreshCallback extends ApiClient.ResponseHandler {
    final DemandSellerDetailActivity activity;

    QuestionRefreshCallback(DemandSellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.question = new Gson().fromJson(responseBody, QuestionItem.class);
        activity.headView.setData(activity.question, activity.config, activity.getSupportFragmentManager(), 0);
        activity.adapter.setQuestion(activity.question);
        if (activity.question.is_answered == 1) {
            activity.llReceiveOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int statusCode, String error_msg) {
        activity.showToast(error_msg);
    }
}
