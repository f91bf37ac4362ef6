/*
 * Handles a key-word delete response for HomeActivity: success shows a confirmation and may reload
 * the list, and failure shows the server message.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

class DeleteCallback extends ApiClient.ResponseHandler {

    final HomeActivity activity;

    DeleteCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.showMessage("删除成功");
        // The list is reloaded only while the fragment is resumed; otherwise no reload is made
        // here.
        if (activity.keyWordFragment.isResumed()) {
            activity.keyWordFragment.loadKeyWords();
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.showMessage(message);
    }
}
