/*
 * Shows the outcome of a report submission as a centered toast; on success it also closes
 * ReportActivity, while on failure the screen stays open with the server's message.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class ReportCallback extends ApiClient.ResponseHandler {
    final ReportActivity activity;

    ReportCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int error, String msg) {
        DialogManager.getInstance().showCenterToast(activity.getApplicationContext(), msg);
    }

    @Override
    public void onSuccess(String result) {
        DialogManager.getInstance().showCenterToast(activity.getApplicationContext(), "举报成功，请等待我们的处理");
        activity.finish();
    }
}
