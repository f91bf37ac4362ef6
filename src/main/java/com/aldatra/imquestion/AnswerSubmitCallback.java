/*
 * Handles the reply to submitting an answer. Success parses the body into an AnswerItem and puts
 * it at index 0 of the list; failure only shows the server message.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.util.JsonUtils;

/**
 * 回答提交回调
 *
 */
class AnswerSubmitCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String body) {
        detail.showMessage("回答成功");
        detail.uploadedImages = "";

        AnswerItem answerItem = JsonUtils.gson.fromJson(body, AnswerItem.class);
        // The author is set from the logged-in user in the config, not read from the reply.
        answerItem.user = detail.config.getUser();
        detail.answerList.addAnswer(0, answerItem);
        detail.resetAnswerInput();
    }

    @Override
    public void onError(int err, String msg) {
        detail.showMessage(msg);
    }

    final QuestionDetail detail;

    AnswerSubmitCallback(QuestionDetail detail) {
        this.detail = detail;
    }
}
