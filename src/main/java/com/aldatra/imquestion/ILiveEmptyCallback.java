/*
 * Ignores both outcomes of an iLive SDK call, so neither success nor an error reaches Login.
 */
package com.aldatra.imquestion;

import com.tencent.ilivesdk.ILiveCallBack;

class ILiveEmptyCallback implements ILiveCallBack {
  final Login login;

  ILiveEmptyCallback(Login login) {
    this.login = login;
  }

  @Override
  public void onSuccess(Object data) {
  }

  @Override
  public void onError(String module, int errCode, String errMsg) {
  }
}
