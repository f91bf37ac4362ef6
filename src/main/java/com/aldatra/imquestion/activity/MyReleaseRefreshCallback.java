/*
 * Replaces one row of MyReleaseActivity's list with a freshly fetched copy of that question and
 * redraws the list; on failure only the server's error text is shown.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.model.MyReleaseModel;
import com.aldatra.imquestion.util.JsonUtils;

class MyReleaseRefreshCallback extends ApiClient.ResponseHandler {
    final MyReleaseActivity activity;
    final int position;

    MyReleaseRefreshCallback(MyReleaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        // Unlike the list load, the body is parsed directly as a single DataEntity, with no "data"
        // wrapper.
        MyReleaseModel.DataEntity entity = JsonUtils.gson.fromJson(result, MyReleaseModel.DataEntity.class);
        activity.releaseList.set(position, entity);
        activity.adapter.notifyDataSetChanged();
        activity.showMessage("刷新成功");
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.showMessage(error);
    }
}
