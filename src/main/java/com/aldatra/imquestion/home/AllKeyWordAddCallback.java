/*
 * Reports the result of adding a keyword in AllKeyWordFragment. Success shows a message and
 * reloads the keyword list. Failure shows the server's message and does not reload.
 */
package com.aldatra.imquestion.home;

import com.zalvotia.utils.ApiClient;

class AllKeyWordAddCallback extends ApiClient.ResponseHandler {
    final AllKeyWordFragment fragment;

    AllKeyWordAddCallback(AllKeyWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.showMessage("添加成功");
        fragment.loadKeyWords();
    }

    @Override
    public void onError(int code, String message) {
        fragment.showMessage(message);
    }
}
