/*
 * Handles the reply to closing one of the user's released questions: on success the row at the
 * stored position is removed from the activity's list and the list redrawn, on failure only a
 * message shows.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

class MyReleaseCloseCallback extends ApiClient.ResponseHandler {
    final MyReleaseActivity activity;
    final int position;

    MyReleaseCloseCallback(MyReleaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        activity.showMessage("关闭成功");
        activity.releaseList.remove(position);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.showMessage("关闭失败");
    }
}
