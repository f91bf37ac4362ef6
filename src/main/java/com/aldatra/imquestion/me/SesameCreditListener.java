/*
 * Receives the credit SDK's authorization outcome for SesameActivity: cancel and error show
 * toasts, while completion passes the returned "params" string on for submission.
 */
package com.aldatra.imquestion.me;

import android.os.Bundle;

import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;

class SesameCreditListener implements ICreditListener {
  final SesameActivity activity;

  SesameCreditListener(SesameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel() {
    this.activity.showToast("授权失败");
  }

  @Override
  public void onComplete(Bundle value) {
    // A null bundle is ignored; a missing "params" key hands null to submitAuthCallback.
    if (value != null) {
      value.keySet();
      String s = value.getString("params");
      this.activity.submitAuthCallback(s);
    }
  }

  @Override
  public void onError(Bundle bundle) {
    this.activity.showToast("授权错误");
  }
}
