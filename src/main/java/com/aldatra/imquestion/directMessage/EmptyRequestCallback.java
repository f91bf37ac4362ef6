package com.aldatra.imquestion.directMessage;

import com.zalvotia.utils.ApiClient;

/**
 * Response handler that ignores both success and error. Use it where the reply needs no handling.
 */
class EmptyRequestCallback extends ApiClient.ResponseHandler {
    final QuestionFragment fragment;

    EmptyRequestCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(int errorCode, String extra) {

    }
}
