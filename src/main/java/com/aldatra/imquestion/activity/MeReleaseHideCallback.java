package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

/**
 * Answer to one keys/hide_question of the delete mode; the reply carries nothing to show.
 */
class MeReleaseHideCallback extends ApiClient.ResponseHandler {
    final MeReleaseActivity activity;

    MeReleaseHideCallback(MeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.onReleaseHidden();
    }

    @Override
    public void onError(int code, String msg) {
        activity.onReleaseHidden();
    }
}
