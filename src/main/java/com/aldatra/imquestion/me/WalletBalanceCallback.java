/*
 * Stores the balance returned by the server and shows the stored value, read back through config,
 * in the current-balance text; errors leave the display unchanged.
 */
package com.aldatra.imquestion.me;

import com.zalvotia.utils.ApiClient;

class WalletBalanceCallback extends ApiClient.ResponseHandler {
  final WalletActivity activity;

  WalletBalanceCallback(WalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String message) {
  }

  @Override
  public void onSuccess(String content) {
    this.activity.config.saveBalance(content);
    this.activity.tv_balance_current.setText("" + this.activity.config.getBalance());
  }
}
