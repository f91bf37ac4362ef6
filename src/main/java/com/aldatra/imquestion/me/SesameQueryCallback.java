/*
 * Parses the server's reply as a JSON object and hands it to SesameActivity.startZhimaAuth; error
 * replies with a non-null message are shown as toasts.
 */
package com.aldatra.imquestion.me;

import android.util.Log;

import com.zalvotia.utils.ApiClient;

import org.json.JSONObject;

class SesameQueryCallback extends ApiClient.ResponseHandler {
  final SesameActivity activity;

  SesameQueryCallback(SesameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String message) {
    if (message != null) {
      this.activity.showToast(message);
    }
  }

  @Override
  public void onSuccess(String content) {
    try {
      // Non-JSON content is only logged, so no authorization starts and the user sees nothing.
      JSONObject json = new JSONObject(content);
      this.activity.startZhimaAuth(json);
    } catch(Exception e) {
      Log.e("Me", "json", e);
    }
  }
}
