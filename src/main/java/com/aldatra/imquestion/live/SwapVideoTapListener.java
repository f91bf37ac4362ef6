/*
 * Tap handler for one small video view. On a confirmed single tap it swaps that view with main
 * view 0 and stores the identifier now shown in slot 0 into LiveActivity.roomId. It then returns
 * the default gesture result.
 */
package com.aldatra.imquestion.live;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwapVideoTapListener extends GestureDetector.SimpleOnGestureListener {
  final LiveSubViewCreatedListener outer;

  /**
   * Fixed when the listener is built; LiveSubViewCreatedListener passes 1, 2 or 3.
   */
  final int index;

  SwapVideoTapListener(LiveSubViewCreatedListener outer, int index) {
    this.outer = outer;
    this.index = index;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent p0) {
    outer.activity.av_root_view.swapVideoView(0, index);
    outer.activity.roomId = outer.activity.av_root_view.getViewByIndex(0).getIdentifier();
    outer.activity.roomId = outer.activity.av_root_view.getViewByIndex(0).getIdentifier();
    return super.onSingleTapConfirmed(p0);
  }
}
