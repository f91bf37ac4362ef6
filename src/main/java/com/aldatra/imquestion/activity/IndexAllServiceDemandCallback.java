/*
 * Opens the demand detail screen when a demand request succeeds: the response body is parsed with
 * the shared Gson instance into a QuestionItem, which is passed on together with an isFirst flag
 * set to true. On failure the server's message is shown as a toast.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

class IndexAllServiceDemandCallback extends ApiClient.ResponseHandler {
    final IndexAllServiceActivity activity;

    IndexAllServiceDemandCallback(IndexAllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        QuestionItem questionItem = JsonUtils.gson.fromJson(result, QuestionItem.class);
        Intent intent = new Intent(activity, DemandDetailActivity.class);
        intent.putExtra("item", questionItem);
        intent.putExtra("isFirst", true);
        activity.startActivity(intent);
    }

    @Override
    public void onError(int errorCode, String result) {
        // A null message skips the toast entirely, because there is no text to show.
        if (result != null) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
