/*
 * Parses the response into a QuestionItem and opens DemandDetailActivity with it as "item" and
 * isFirst set to true. An error with a message is shown through the activity's toast.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

/**
 * 回调
 */
class SearchDemandCallback extends ApiClient.ResponseHandler {
    final SearchActivity activity;

    SearchDemandCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        // The body is parsed as it arrives, with no data wrapper.
        QuestionItem item = JsonUtils.gson.fromJson(content, QuestionItem.class);
        Intent intent = new Intent(activity, DemandDetailActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("isFirst", true);
        activity.startActivity(intent);
    }

    @Override
    public void onError(int code, String msg) {
        if (msg != null) {
            activity.showToast(msg);
        }
    }
}
