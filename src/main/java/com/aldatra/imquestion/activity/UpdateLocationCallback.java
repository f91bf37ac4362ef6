/*
 * Reply handler tied to MyLocationActivity; it keeps the activity but changes nothing on either
 * outcome.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

// 忽略返回结果的响应处理器
class UpdateLocationCallback extends ApiClient.ResponseHandler {
    final MyLocationActivity activity;

    UpdateLocationCallback(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

    }

    /**
     * A failed request is neither shown to the user nor retried.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
