/*
 * Shows the bound phone number in the bind-state label once the server accepts it, followed by a
 * success toast. A failure shows a failure toast and leaves the label unchanged.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

class MyAccountPhoneBindCallback extends ApiClient.ResponseHandler {
    final MyAccountActivity activity;
    final String phone;

    MyAccountPhoneBindCallback(MyAccountActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.showToast("手机号绑定失败");
    }

    @Override
    public void onSuccess(String result) {
        activity.tvPhoneBindState.setText(phone);
        activity.showToast("手机号绑定成功");
    }
}
