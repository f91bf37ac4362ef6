/*
 * Room-creation callback for LiveActivity. Success does nothing. Any error, whatever its module,
 * code or message, shows a failure toast and then runs the activity's back-press handling.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.ILiveCallBack;

class CreateRoomFailCallBack implements ILiveCallBack {
  final LiveActivity activity;

  CreateRoomFailCallBack(LiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object p0) {
  }

  @Override
  public void onError(String p0, int p1, String p2) {
    activity.showToast("创建直播失败,请退出重试");
    activity.onBackPressed();
  }
}
