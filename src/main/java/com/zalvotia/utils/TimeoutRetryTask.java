/*
 * Time-out task: it runs the inherited DismissTask step, then onNetError, then opens a dialog on
 * ApiClient.activity. Its cancel button has no listener, and its reconnect button retries via
 * RetryClickListener.
 */
package com.zalvotia.utils;

import android.app.AlertDialog;

class TimeoutRetryTask extends ApiClient.DismissTask {
    final ApiClient owner;
    final String url;
    final ApiClient.ResponseHandler listener;

    TimeoutRetryTask(ApiClient apiclient, String s, ApiClient.ResponseHandler responsehandler) {
        apiclient.super();
        owner = apiclient;
        url = s;
        listener = responsehandler;
    }

    @Override
    public void run() {
        super.run();
        if (owner.netFailListener != null) owner.netFailListener.onNetError();
        // RetryClickListener gets this task and reads url and listener from it when clicked.
        new AlertDialog.Builder(ApiClient.activity).setTitle("网络连接超时")
                .setNegativeButton("取消", null).setPositiveButton("重连", new RetryClickListener(this)).show();
    }
}
