/*
 * Loads the question for the seller detail screen. It stores the parsed question on the activity,
 * passes it to the header, footer and adapter, and then starts loading answers. It hides the
 * receive-order bar when is_answered is 1 or when the stored push item marks the question as
 * answered.
 */
package com.aldatra.imquestion.seller;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;

class QuestionPushCallback extends ApiClient.ResponseHandler {
    final DemandSellerDetailActivity activity;

    QuestionPushCallback(DemandSellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.question = new Gson().fromJson(responseBody, QuestionItem.class);
        activity.headView.setData(activity.question, activity.config, activity.getSupportFragmentManager(), 0);
        activity.footerView.setData(activity.question);
        activity.adapter.setQuestion(activity.question);

        // Answers load only after the adapter has the new question, because getView reads its
        // solve and order state.
        activity.loadAnswers();
        // Any failure in the answered checks or the push lookup is logged and swallowed, so the
        // detail stays on screen.
        try {
            if (activity.question.is_answered == 1) {
                activity.llReceiveOrder.setVisibility(View.GONE);
            }
            activity.pushItem = activity.messageManager.findPushItemByQuestion(String.valueOf(activity.question.id));
            if (activity.pushItem != null && activity.pushItem.question.is_answer) {
                activity.llReceiveOrder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("DemandSellerDetail", "pushItem error", e);
        }

    }

    @Override
    public void onError(int statusCode, String error_msg) {
        activity.showToast(error_msg);
    }
}
