/*
 * Handles the response to a record request. The JSON body is parsed into a QuestionItem, whose
 * recording goes to the activity's header view, and then input is cleared. A failure shows the
 * server's error message.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

class DemandRecordCallback extends ApiClient.ResponseHandler {
  final DemandDetailActivity activity;
  DemandRecordCallback(DemandDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onSuccess(String response) {
    QuestionItem demandItem = JsonUtils.gson.fromJson(response,
            QuestionItem.class);
    activity.headerView.setRecord(demandItem);
    activity.clearInput();
  }
  @Override
  public void onError(int statusCode, String errorMsg) {
    activity.showError(errorMsg);
  }
}
