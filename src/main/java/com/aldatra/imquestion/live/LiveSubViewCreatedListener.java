/*
 * Once AVRootView reports that its sub-views exist, this gives sub-views 1, 2 and 3 a tap listener
 * that swaps each of them into main slot 0. The main view 0 gets a listener that leaves flings
 * unconsumed.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.view.AVRootView;

class LiveSubViewCreatedListener implements AVRootView.onSubViewCreatedListener {
  final LiveActivity activity;

  LiveSubViewCreatedListener(LiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubViewCreated() {
    for (int i = 1; i < 4; i++){
      activity.av_root_view.getViewByIndex(i).setGestureListener(new SwapVideoTapListener(this, i));
    }
    activity.av_root_view.getViewByIndex(0).setGestureListener(new IgnoreFlingListener(this));
  }
}
