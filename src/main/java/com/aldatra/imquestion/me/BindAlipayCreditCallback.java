/*
 * Handles the server reply to an Alipay binding request: an error shows the server's message,
 * while success saves the trimmed account text, shows the reply and then closes the screen.
 */
package com.aldatra.imquestion.me;

import com.zalvotia.utils.ApiClient;

class BindAlipayCreditCallback extends ApiClient.ResponseHandler {
  final BindAlipayActivity activity;

  BindAlipayCreditCallback(BindAlipayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String message) {
    this.activity.showToast(message);
  }

  @Override
  public void onSuccess(String content) {
    this.activity.config.saveAlipayAccount(this.activity.et_alipay_account.getText().toString().trim());
    this.activity.showToast(content);
    this.activity.finish();
  }
}
