/*
 * Sets the QuestionDetail switch's selected state from the reply text. Only a body equal to the
 * open-succeeded string selects it; errors leave the state unchanged.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

/**
 * 开关回调
 *
 */
class QuestionSwitchCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String response) {
        detail.questionDetailSwitch.setSelected(response.equals("打开成功"));
    }

    @Override
    public void onError(int i, String s) {
    }

    final QuestionDetail detail;

    QuestionSwitchCallback(QuestionDetail detail) {
        this.detail = detail;
    }
}
