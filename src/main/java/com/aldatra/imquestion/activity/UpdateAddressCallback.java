/*
 * Closes the add-address screen after an address update. Success shows a toast, sets RESULT_OK
 * (-1) and finishes. Failure shows a toast and finishes with no result set.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

class UpdateAddressCallback extends ApiClient.ResponseHandler {
    final AddAddressActivity activity;

    UpdateAddressCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.showToast("修改地址失败");
        activity.finish();
    }

    @Override
    public void onSuccess(String result) {
        activity.showToast("修改地址成功");
        activity.setResult(-1);
        activity.finish();
    }
}
