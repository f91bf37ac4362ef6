/*
 * Handler for an iLive SDK call. Both methods return at once, so success and failure leave the
 * caller's state alike.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Live callback that ignores both success and error.
 */
class BackPressedQuitRoomCallback implements ILiveCallBack {
  final LiveActivity activity;

  BackPressedQuitRoomCallback(LiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object p0) {
  }

  @Override
  public void onError(String p0, int p1, String p2) {
  }
}
