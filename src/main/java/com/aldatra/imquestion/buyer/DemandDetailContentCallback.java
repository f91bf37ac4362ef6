/*
 * Handles the server reply to a content request on the demand detail screen. On success the JSON
 * is parsed into a QuestionItem, shown in the header, and the input box is cleared. On error the
 * server message is shown.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

class DemandDetailContentCallback extends ApiClient.ResponseHandler {
    DemandDetailContentCallback(DemandDetailActivity activity) { this.activity = activity; }

    final DemandDetailActivity activity;

    @Override
    public void onSuccess(String content) {
        QuestionItem question = JsonUtils.gson.fromJson(content, QuestionItem.class);
        activity.headerView.setContent(question);
        // This runs only after parsing and the header update succeed, so a reply that fails to
        // parse leaves the typed text in place.
        activity.clearInput();
    }

    @Override
    public void onError(int errno, String msg) {
        activity.showMessage(msg);
    }
}
