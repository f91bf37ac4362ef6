/*
 * Reconnect-button handler of the time-out dialog; it always re-sends through postFormAsync with
 * the url and listener held by its TimeoutRetryTask.
 */
package com.zalvotia.utils;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final TimeoutRetryTask task;

    RetryClickListener(TimeoutRetryTask timeoutretrytask) {
        task = timeoutretrytask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        LogUtils.log("重连");
        task.owner.postFormAsync(task.url, task.listener);
    }
}
