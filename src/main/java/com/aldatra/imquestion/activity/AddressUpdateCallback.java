/*
 * Reports the result of an address update, then leaves AddressSelectActivity. On success it first
 * sets RESULT_OK with the updated entity's address as the "address" extra.
 */
package com.aldatra.imquestion.activity;

import android.app.Activity;
import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.model.AddressModel;

/**
 * 地址更新回调
 */
class AddressUpdateCallback extends ApiClient.ResponseHandler {
    final AddressSelectActivity activity;
    final AddressModel.DataEntity entity;

    AddressUpdateCallback(AddressSelectActivity activity, AddressModel.DataEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSuccess(String content) {
        activity.showToast("修改成功");
        Intent intent = new Intent();
        // City and detail are joined with no separator between them.
        intent.putExtra("address", entity.getCity() + entity.getDetail());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.onBackPressed();
    }

    @Override
    public void onError(int code, String msg) {
        // The server message is shown and the screen is left without setting any result.
        activity.showToast(msg);
        activity.onBackPressed();

    }
}
