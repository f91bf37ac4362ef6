/*
 * Shows a toast with the result of an order accept-or-reject request from NewHomeActivity. The
 * accept flag picks the success text, and any error shows the same failure text.
 */
package com.aldatra.imquestion;

import android.content.Context;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.conf.MyApplication;

/**
 * 接单回调
 * 只有简单提示
 */
class OrderAcceptCallback extends ApiClient.ResponseHandler {
    @Override
    public void onError(int err, String msg) {
        // Toasts use the context from the MyApplication instance rather than the activity.
        DialogManager.getInstance().showToast((Context) ((MyApplication) activity.getApplication()).getContext(), "操作失败");
    }

    @Override
    public void onSuccess(String body) {
        if (accept)
            DialogManager.getInstance().showToast((Context) ((MyApplication) activity.getApplication()).getContext(), "已接单");
        else
            DialogManager.getInstance().showToast((Context) ((MyApplication) activity.getApplication()).getContext(), "拒绝接单");
    }

    final NewHomeActivity activity;
    final boolean accept;

    OrderAcceptCallback(NewHomeActivity activity, boolean accept) {
        this.activity = activity;
        this.accept = accept;
    }
}
