/*
 * Turns one page of released questions from the server into rows of MyReleaseActivity. It appends
 * them or, when the isRefresh flag is set, replaces the old rows, and it stops the refresh
 * indicator afterwards.
 */
package com.aldatra.imquestion.activity;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.MyReleaseModel;

import java.util.List;

class MyReleaseLoadCallback extends ApiClient.ResponseHandler {
    final MyReleaseActivity activity;

    MyReleaseLoadCallback(MyReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.showMessage("获取数据失败");
        activity.stopRefreshing();
    }

    @Override
    public void onSuccess(String result) {
        // The body becomes the "data" field so Gson maps it onto MyReleaseModel.
        result = "{\"data\":" + result + "}";
        LogUtils.log(result);
        Gson gson = new Gson();
        MyReleaseModel listModel = gson.fromJson(result, MyReleaseModel.class);
        List<MyReleaseModel.DataEntity> list = listModel.getData();
        // A null list changes no rows or flags, not even isRefresh.
        if (list != null) {
            if (list.size() > 0) {
                // The old rows are cleared here when a refresh brings non-empty data. An empty
                // refresh clears them in the else branch below.
                if (activity.isRefresh) {
                    activity.isRefresh = false;
                    activity.releaseList.clear();
                    activity.llRefresh.setIsLoadMore(false);
                }
                // Fewer than ten entries set the load-more flag to true; exactly ten keep its
                // prior value, which a refresh has just reset to false.
                if (list.size() < 10) {
                    activity.llRefresh.setIsLoadMore(true);
                }

                for (MyReleaseModel.DataEntity entity : list) {
                    // Entries with is_open 0 are dropped, so a page of 10 with 3 closed adds only
                    // 7 rows.
                    if (entity.getIs_open() != 0) {
                        activity.releaseList.add(entity);
                    }
                }
                activity.adapter.replaceItems(activity.releaseList);
            } else {
                if (activity.isRefresh) {
                    activity.isRefresh = false;
                    activity.releaseList.clear();
                    activity.adapter.replaceItems(activity.releaseList);
                }
                activity.llRefresh.setIsLoadMore(true);
            }
        }
        activity.stopRefreshing();
    }
}
