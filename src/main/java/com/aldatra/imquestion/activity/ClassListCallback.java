/*
 * Parses the category-list response, keeps only the categories named 发现 and passes them to
 * AllServiceActivity.loadTabs. An error is only logged.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有服务回调
 */
class ClassListCallback extends ApiClient.ResponseHandler {
    final AllServiceActivity activity;

    ClassListCallback(AllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        // The response is a bare JSON array, so it is wrapped as {"data": ...} to fit
        // AllServiceClassModel.
        content = "{\"data\":" + content + "}";
        AllServiceClassModel mClassModel = JsonUtils.gson.fromJson(content, AllServiceClassModel.class);
        List<AllServiceClassModel.DataEntity> list = mClassModel.getData();
        List<AllServiceClassModel.DataEntity> finalList = new ArrayList<>();
        // Only entries named exactly 发现 are kept. If none match, an empty list is passed to
        // loadTabs.
        for (int i = 0; i < list.size(); i++) {
            // Each entry needs a non-null name, since equals is called on it directly; a list with
            // three entries, one named 发现, yields a one-entry list.
            if (list.get(i).getName().equals("发现")) {
                finalList.add(list.get(i));
            }
        }
        activity.loadTabs(finalList);
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.log(msg);
    }
}
