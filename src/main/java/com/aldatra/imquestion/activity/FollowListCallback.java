/*
 * Handles the follow-list reply for FollowListActivity. The raw JSON array is wrapped as {"data":
 * ...} for Gson, parsed into FollowModel and handed to the adapter. Refreshing stops on both
 * success and error.
 */
package com.aldatra.imquestion.activity;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.FollowModel;

class FollowListCallback extends ApiClient.ResponseHandler {
    final FollowListActivity activity;

    FollowListCallback(FollowListActivity followListActivity) {
        this.activity = followListActivity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.showToast("获取粉丝失败");
        this.activity.stopRefreshing();
    }

    @Override
    public void onSuccess(String httpResult) {
        String result = "{\"data\":" + httpResult + "}";
        LogUtils.log(result);

        // Only a refresh clears the adapter, so on a load-more the new rows are added after the
        // old ones and the loading footer is ended.
        if (!this.activity.isLoadMore) {
            this.activity.adapter.clear();
        }
        if (this.activity.isLoadMore) {
            this.activity.llRefresh.setLoading(false);
        }
        FollowModel followModel = new Gson().fromJson(result, FollowModel.class);
        this.activity.follows = followModel.getData();
        this.activity.adapter.addEntities(this.activity.follows);
        this.activity.lvFollowList.setAdapter(this.activity.adapter);
        this.activity.stopRefreshing();
    }
}
