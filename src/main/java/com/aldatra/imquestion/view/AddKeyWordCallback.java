package com.aldatra.imquestion.view;

import com.zalvotia.utils.ApiClient;

/**
 * On success, notifies the view's change listener if one is set. Errors are dropped.
 */
class AddKeyWordCallback extends ApiClient.ResponseHandler {
    final KeyWordView view;

    AddKeyWordCallback(KeyWordView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String result) {
        if (view.changeListener != null) {
            view.changeListener.onChanged();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
