/*
 * Re-parses the question from a server reply, stores it on the demand detail activity, and
 * refreshes the header and list adapter with it; errors show the server message. Unlike
 * DemandDetailRefreshCallback, it leaves the footer, the keywords and the send bar untouched.
 */
package com.aldatra.imquestion.buyer;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;

class DemandRefreshCallback extends ApiClient.ResponseHandler {
    DemandRefreshCallback(DemandDetailActivity activity) { this.activity = activity; }

    final DemandDetailActivity activity;

    @Override
    public void onSuccess(String content) {
        Gson gson = new Gson();
        activity.question = gson.fromJson(content, QuestionItem.class);
        activity.headerView.setData(activity.question, activity.config, activity.getSupportFragmentManager(), 1);
        activity.adapter.setQuestion(activity.question);
    }

    @Override
    public void onError(int i, String msg) {
        activity.showMessage(msg);
    }
}
