/*
 * Handles the response to the demand-detail load. On success it resets the activity's uploaded
 * image ids, parses the JSON into a QuestionItem, shows its image in the header and clears input.
 * An error shows the message.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

class DemandDetailLoadCallback extends ApiClient.ResponseHandler {
  final DemandDetailActivity activity;
  DemandDetailLoadCallback(DemandDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onSuccess(String response) {
    activity.uploadedImageIds = "";//图片
    QuestionItem demandItem = JsonUtils.gson.fromJson(response,
            QuestionItem.class);
    activity.headerView.setImage(demandItem);
    activity.clearInput();
  }
  @Override
  public void onError(int statusCode, String errorMsg) {
    activity.showError(errorMsg);
  }
}
