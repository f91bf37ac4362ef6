package com.aldatra.imquestion.buyer;

import com.tencent.ilivesdk.ILiveCallBack;

/*接口：ILiveCallBack
 *功能：回调接口
 *描述：模块方法成功后通过该接口回调。
 *简介：onSuccess成功回调，onError失败回调
 */
class LiveSuccessCallback implements ILiveCallBack {
  /**
   * Success sets config.iliveLoggedIn. Errors are ignored, so the flag keeps its previous value.
   */
  final DemandDetailActivity activity;
  LiveSuccessCallback(DemandDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onSuccess(Object data) {
    activity.config.iliveLoggedIn = true;
  }
  //失败回调
  @Override
  public void onError(String module, int errCode, String errMsg) {
  }
}
