/*
 * Handles a request for HomeActivity by logging the outcome; success reloads the key-word list if
 * its fragment is resumed, and failure also shows the message.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;

class ResumeRefreshCallback extends ApiClient.ResponseHandler {

    final HomeActivity activity;

    ResumeRefreshCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log("onSuccess");
        // A fragment that is not resumed is not reloaded here.
        if (activity.keyWordFragment.isResumed()) {
            activity.keyWordFragment.loadKeyWords();
        }
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.log("onFail");
        activity.showMessage(message);
    }
}
