/*
 * Reports the result of an address operation with a toast made of the label plus a success or
 * failure suffix, and on success reloads the activity's address list.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

/**
 * 地址操作结果回调
 */
class AddressManageCallback extends ApiClient.ResponseHandler {
    final AddressManageActivity activity;
    /**
     * The operation name shown in both toasts, placed directly before 成功 or 失败.
     */
    final String label;

    AddressManageCallback(AddressManageActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onError(int code, String msg) {
        activity.showToast(label + "失败");
    }

    @Override
    public void onSuccess(String content) {
        activity.showToast(label + "成功");
        activity.loadAddresses();
    }
}
