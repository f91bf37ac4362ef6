/*
 * Turns a question-detail reply into a QuestionItem and opens QuestionDetail with it. On error,
 * the home screen shows the error text.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient.ResponseHandler;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

class HomeQuestionDetailCallback extends ResponseHandler {
    final HomeActivity homeActivity;

    HomeQuestionDetailCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSuccess(final String data) {
        // Gson maps the JSON reply onto QuestionItem's fields by name.
        QuestionItem item = JsonUtils.gson.fromJson(data, QuestionItem.class);
        homeActivity.openActivity(QuestionDetail.class, item);
    }

    @Override
    public void onError(int code, String error) {
        homeActivity.showMessage(error);
    }
}
