/*
 * Turns the service class response into tabs. The raw array is wrapped for Gson, and the full list
 * is kept in serviceClasses. Every class except the one named 我的 is passed to showTabs. Errors are
 * only logged.
 */
package com.aldatra.imquestion.activity;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.AllServiceClassModel;

import java.util.ArrayList;
import java.util.List;

class IndexAllServiceLoadCallback extends ApiClient.ResponseHandler {
    final IndexAllServiceActivity activity;

    IndexAllServiceLoadCallback(IndexAllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtils.log(errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        // The body is a bare array, so it is wrapped to fit the model's data field: a body of [a,
        // b] becomes {"data":[a, b]}.
        String json = "{\"data\":" + result + "}";
        LogUtils.log(json);
        Gson gson = new Gson();
        AllServiceClassModel model = gson.fromJson(json, AllServiceClassModel.class);
        activity.serviceClasses = model.getData();
        List<AllServiceClassModel.DataEntity> classList = new ArrayList<>();
        for (int i = 0; i < activity.serviceClasses.size(); i++) {
            // Classes filtered out here remain in serviceClasses; only the list handed to showTabs
            // omits them.
            if (!activity.serviceClasses.get(i).getName().equals("我的")) {
                classList.add(activity.serviceClasses.get(i));
            }
        }
        activity.showTabs(classList);
    }
}
