/*
 * Response handler tied to the house search activity whose success and error callbacks both do
 * nothing, so the request's result or failure has no effect here.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

class HouseSearchNoopCallback extends ApiClient.ResponseHandler {
    final HouseSearchActivity activity;

    HouseSearchNoopCallback(HouseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(int errorCode, String result) {
    }
}
