/*
 * Handles the server reply after the Zhima credit result is submitted: success saves the user's
 * identity and closes both the bind-list and Sesame screens.
 */
package com.aldatra.imquestion.me;

import android.util.Log;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.conf.MyApplication;

class SesameAuthCallback extends ApiClient.ResponseHandler {
  final SesameActivity activity;

  SesameAuthCallback(SesameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String message) {
    // A null message stays silent; otherwise a fixed authorization-error toast is shown, not the
    // server's text.
    if (message != null) {
      this.activity.showToast("授权错误");
    }
  }

  @Override
  public void onSuccess(String content) {
    try {
      this.activity.showToast(content);
      // Saves the reply with the trimmed name and the ID number as typed; any exception here is
      // only logged.
      this.activity.userSession.save(content, this.activity.idname.getText().toString().trim(), this.activity.idnum.getText().toString());
      ((MyApplication)this.activity.getApplication()).finishActivity(BindListActivity.class);
      ((MyApplication)this.activity.getApplication()).finishActivity(SesameActivity.class);
    } catch(Exception e) {
      Log.e("Sesame", "sesames creditAuth error", e);
    }
  }
}
