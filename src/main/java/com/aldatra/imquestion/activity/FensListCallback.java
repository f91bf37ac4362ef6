/*
 * Handles the fans-list reply for FensListActivity. The raw JSON array is wrapped so Gson can
 * parse it into FensModel, and the parsed rows either replace or extend the shown rows depending
 * on isLoadMore. Success and error both end with stopRefreshing.
 */
package com.aldatra.imquestion.activity;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.FensModel;

class FensListCallback extends ApiClient.ResponseHandler {
    final FensListActivity activity;

    FensListCallback(FensListActivity fensListActivity) {
        this.activity = fensListActivity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.showToast("获取粉丝失败");
        this.activity.stopRefreshing();
    }

    @Override
    public void onSuccess(String httpResult) {
        // The reply is a bare array; wrapping it turns [{...}] into {"data":[{...}]}, which
        // matches FensModel's data list read through getData.
        String result = "{\"data\":" + httpResult + "}";
        LogUtils.log(result);

        // A refresh empties the adapter first, while a load-more keeps the old rows and only ends
        // the footer's loading state.
        if (!this.activity.isLoadMore) {
            this.activity.adapter.clear();
        }
        if (this.activity.isLoadMore) {
            this.activity.llRefresh.setLoading(false);
        }
        FensModel resultModel = new Gson().fromJson(result, FensModel.class);
        // fens holds every row the adapter shows (replaced on refresh, appended on load-more), and
        // item clicks read user ids from it by position.
        if (this.activity.isLoadMore && this.activity.fens != null) {
            this.activity.fens.addAll(resultModel.getData());
            this.activity.adapter.addEntities(resultModel.getData());
        } else {
            this.activity.fens = resultModel.getData();
            this.activity.adapter.addEntities(this.activity.fens);
        }
        this.activity.lvFens.setAdapter(this.activity.adapter);
        this.activity.stopRefreshing();
    }
}
