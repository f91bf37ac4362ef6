/*
 * Loads the user's saved addresses from the server and shows them in AddressManageActivity's
 * address list; a failure only shows a message and leaves the list as it was.
 */
package com.aldatra.imquestion.activity;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.AddressModel;

class AddressLoadCallback extends ApiClient.ResponseHandler {
    final AddressManageActivity activity;

    AddressLoadCallback(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.showMessage("获取地址失败");
    }

    @Override
    public void onSuccess(String result) {
        // The body is wrapped as the value of a "data" field so Gson can map it onto AddressModel,
        // whose getData returns it.
        result = "{\"data\":" + result + "}";
        LogUtils.log(result);
        Gson gson = new Gson();
        AddressModel addressModel = gson.fromJson(result, AddressModel.class);
        activity.addresses = addressModel.getData();
        activity.adapter.setData(activity.addresses);
        activity.lvAddress.setAdapter(activity.adapter);
    }
}
