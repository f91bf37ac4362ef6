/*
 * A response handler for CityActivity requests whose reply is not needed, so both success and
 * error are ignored.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

/**
 * 空回调
 */
class EmptyCallback extends ApiClient.ResponseHandler {
    final CityActivity activity;

    EmptyCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(String content) {

    }
}
