/*
 * Reads the recording name from the JSON field record and passes it to the activity's
 * submitRecord. Bad JSON or a missing field shows an error instead, while a request failure is
 * only logged.
 */
package com.aldatra.imquestion.buyer;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;

class RecordUrlCallback extends ApiClient.ResponseHandler {
  final DemandDetailActivity activity;
  RecordUrlCallback(DemandDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onSuccess(String response) {
    LogUtils.log("onSuccess " + response);
    try {
      JSONObject jsonObject = new JSONObject(response);
      String recordName = jsonObject.getString("record");
      activity.submitRecord(recordName);
    } catch (JSONException e) {
      activity.showError("获取录音文件名称异常");
      e.printStackTrace();
    }
  }

  @Override
  public void onError(int statusCode, String errorMsg) {
    LogUtils.log("onFail "+errorMsg);
  }
}
