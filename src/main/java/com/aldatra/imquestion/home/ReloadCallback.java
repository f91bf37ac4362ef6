/*
 * After a successful request, asks the KeyWordView's change listener, if one is set, to refresh.
 * Errors are dropped without any message.
 */
package com.aldatra.imquestion.home;

import com.zalvotia.utils.ApiClient;

class ReloadCallback extends ApiClient.ResponseHandler {
    final KeyWordView view;

    ReloadCallback(KeyWordView view){
        this.view=view;
    }

    @Override
    public void onSuccess(String o) {
        if (view.listener != null){
            view.listener.onChange();
        }

    }

    @Override
    public void onError(int i, String s) {

    }
}
