/*
 * Parses a successful response into a QuestionItem with Gson and opens DemandDetailActivity for
 * it, with isFirst set to true. Errors only show the server message when there is one.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;
import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

class KeyWordDemandCallback extends ApiClient.ResponseHandler {
    final KeyWordView view;

    KeyWordDemandCallback(KeyWordView view){
        this.view = view;
    }

    @Override
    public void onSuccess(String s) {
        // The whole response body is parsed as one QuestionItem, so a body that is not matching
        // JSON makes Gson throw here.
        QuestionItem questionItem = JsonUtils.gson.fromJson(s, QuestionItem.class);
        Intent intent = new Intent(view.activity, DemandDetailActivity.class);
        intent.putExtra("item", questionItem);
        intent.putExtra("isFirst", true);
        view.activity.startActivity(intent);
    }

    @Override
    public void onError(int i, String s) {
        if (s != null)
            Toast.makeText(view.activity, s, Toast.LENGTH_SHORT).show();

    }
}
