/*
 * Gesture listener that LiveSubViewCreatedListener sets on main video view 0. onFling returns
 * false, so flings on that view are reported as not consumed.
 */
package com.aldatra.imquestion.live;

import android.view.GestureDetector;
import android.view.MotionEvent;

class IgnoreFlingListener extends GestureDetector.SimpleOnGestureListener {
  final LiveSubViewCreatedListener outer;

  IgnoreFlingListener(LiveSubViewCreatedListener outer) {
    this.outer = outer;
  }

  @Override
  public boolean onFling(MotionEvent p0, MotionEvent p1, float p2, float p3) {
    return false;
  }
}
