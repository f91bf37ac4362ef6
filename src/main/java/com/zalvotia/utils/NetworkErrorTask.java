/*
 * Failure task that runs the inherited DismissTask step first and then reports onNetRetry. With no
 * network it shows a no-network message; with network and an activity set, it shows a long
 * retry-later Toast.
 */
package com.zalvotia.utils;

import android.widget.Toast;

class NetworkErrorTask extends ApiClient.DismissTask {
    final ApiClient owner;

    NetworkErrorTask(ApiClient apiclient) {
        apiclient.super();
        owner = apiclient;
    }

    @Override
    public void run() {
        super.run();
        if (owner.netFailListener != null) owner.netFailListener.onNetRetry();
        if (!ApiClient.isNetworkAvailable())
            DialogManager.getInstance().showToast(ApiClient.activity, "当前没有网络连接,请连接网络");
        else if (ApiClient.activity != null)
            Toast.makeText(ApiClient.activity, "网络连接失败,请稍后重试", Toast.LENGTH_LONG).show();
    }
}
