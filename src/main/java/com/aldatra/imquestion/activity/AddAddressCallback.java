/*
 * Handles the reply to an add-address request for AddAddressActivity. Either way it shows a toast
 * and closes the screen, but only success reports RESULT_OK (-1) to the caller.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

class AddAddressCallback extends ApiClient.ResponseHandler {
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.showToast("添加地址失败");
        this.activity.finish();
    }

    @Override
    public void onSuccess(String httpResult) {
        this.activity.showToast("添加地址成功");
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
