/*
 * Handles the server reply to adding a keyword from MyKeyWordAndAdd: success clears and closes the
 * input and reloads the keyword list, and failure shows the server's message.
 */
package com.aldatra.imquestion.fragment;

import android.widget.TextView;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;

class MyKeyWordAddRequestCallback extends ApiClient.ResponseHandler {
    private final MyKeyWordAndAdd add;

    MyKeyWordAddRequestCallback(MyKeyWordAndAdd add) {
        this.add = add;
    }

    @Override
    public void onSuccess(String response) {
        // Toast, cleared field and hidden keyboard come first; refreshKeyWords then reloads the
        // keyword fragment so the new entry appears there.
        add.showToast("添加成功");
        InputUtils.clear(new TextView[]{add.keyWordAdd});
        InputUtils.hideKeyboard(add.getActivity(), add.keyWordAdd);
        add.keyWordFragment.refreshKeyWords();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        add.showToast(errorMessage);
    }
}
