/*
 * Tracks one keyword submission. Each instance carries one keyword and removes it from the
 * activity's selectedKeys whether the request succeeds or fails. Whichever callback leaves
 * selectedKeys empty opens NewHomeActivity with id_add set to true and finishes this screen.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.NewHomeActivity;
import com.aldatra.imquestion.model.KeysModel;

class IndexAllServiceKeywordCallback extends ApiClient.ResponseHandler {
    final IndexAllServiceActivity activity;
    /**
     * The keyword this request added; removing it from selectedKeys is what marks this request as
     * answered.
     */
    final KeysModel keyword;

    IndexAllServiceKeywordCallback(IndexAllServiceActivity activity, KeysModel keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(String result) {
        activity.selectedKeys.remove(keyword);
        if (activity.selectedKeys.size() == 0) {
            Intent intent = new Intent(activity, NewHomeActivity.class);
            intent.putExtra("id_add", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // A failure still counts as answered. After a toast naming the keyword that failed, it
        // follows the same empty-set check, so the screen moves on once every keyword has a reply.
        activity.showToast("关键词" + keyword.name + "添加失败");
        activity.selectedKeys.remove(keyword);
        if (activity.selectedKeys.size() == 0) {
            Intent intent = new Intent(activity, NewHomeActivity.class);
            intent.putExtra("id_add", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
