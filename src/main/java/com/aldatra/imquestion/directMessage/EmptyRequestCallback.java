package com.aldatra.imquestion.directMessage;

import com.zalvotia.utils.ApiClient;

/**
 * The reply to one hide_question of deleteSelected: the last reply, answered or failed, ends the
 * progress and refreshes the list.
 */
class EmptyRequestCallback extends ApiClient.ResponseHandler {
    final QuestionFragment fragment;

    EmptyRequestCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        answered();
    }

    @Override
    public void onError(int errorCode, String extra) {
        answered();
    }

    private void answered() {
        if (--fragment.hidesPending == 0) {
            fragment.dismissProgress();
            fragment.onRefresh();
        }
    }
}
