package com.aldatra.imquestion;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Sets config.iliveLoggedIn only on success; an error leaves the flag as it was.
 */
class ILiveLoginCallback implements ILiveCallBack {
  final NewHomeActivity activity;

  ILiveLoginCallback(NewHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    activity.config.iliveLoggedIn = true;
  }

  @Override
  public void onError(String module, int errCode, String errMsg) {
  }
}
