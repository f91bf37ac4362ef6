/*
 * Opens QuestionDetail with the question parsed from a successful response; an error shows the
 * server message instead.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

class QuestionLoadCallback extends ApiClient.ResponseHandler {

    final HomeActivity activity;

    QuestionLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Parsed with the shared JsonUtils.gson into a QuestionItem, which is passed to
        // openActivity along with the target class.
        QuestionItem questionItem = JsonUtils.gson.fromJson(result, QuestionItem.class);
        activity.openActivity(QuestionDetail.class, questionItem);
    }

    @Override
    public void onError(int code, String message) {
        activity.showMessage(message);
    }
}
