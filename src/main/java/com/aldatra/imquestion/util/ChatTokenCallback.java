/*
 * Receives the chat token response. A token is handed to connectRong; a failure is shown to the
 * user as a long toast and logged.
 */
package com.aldatra.imquestion.util;

import android.content.Context;
import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;

final class ChatTokenCallback extends ApiClient.ResponseHandler {
    final Context context;

    ChatTokenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String token) {
        ChatInitHelper.connectRong(context, token);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Toast.makeText(context, "Error to init chat token,"+errorMsg, Toast.LENGTH_LONG).show();
        LogUtils.log(errorMsg);

    }
}
