/*
 * Handles the address-list response by wrapping and parsing the JSON with Gson into an
 * AddressModel, storing its data on AddressSelectActivity and pushing it into the adapter. A
 * failure only shows a toast.
 */
package com.aldatra.imquestion.activity;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.AddressModel;

/**
 * 地址列表回调
 */
class AddressListCallback extends ApiClient.ResponseHandler {
    final AddressSelectActivity activity;

    AddressListCallback(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.showToast("获取地址失败");
    }

    @Override
    public void onSuccess(String content) {
        // The body is a bare JSON array, so it is wrapped to match AddressModel's data field; for
        // example, [] becomes {"data":[]}.
        content = "{\"data\":" + content + "}";
        LogUtils.log(content);
        AddressModel addressModel = new Gson().fromJson(content, AddressModel.class);
        activity.addresses = addressModel.getData();
        // The adapter gets its data before it is attached to the list view.
        activity.adapter.setData(activity.addresses);
        activity.lvAddress.setAdapter(activity.adapter);
    }
}
