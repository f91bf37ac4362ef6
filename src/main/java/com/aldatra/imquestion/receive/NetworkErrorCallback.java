/*
 * Shows one fixed toast text for a network timeout and another for a connection error on the
 * view's activity. onNetIgnored does nothing.
 */
package com.aldatra.imquestion.receive;

import android.content.Context;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class NetworkErrorCallback implements ApiClient.NetFailListener {
  private final ReceiveView view;

  NetworkErrorCallback(ReceiveView view) {
    this.view = view;
  }

  @Override
  public void onNetError() {
    DialogManager.getInstance().showToast(view.activity, "网络链接超时");
  }

  @Override
  public void onNetRetry() {
    DialogManager.getInstance().showToast(view.activity, "网络连接错误");
  }

  @Override
  public void onNetIgnored() {
  }
}
