/*
 * Debounced click listener that LiveGuestActivity$$ViewBinder attaches to the camera-switch icon.
 * Rapid repeat clicks are suppressed, and each accepted click calls
 * LiveGuestActivity.switchVideos() to enable the other camera.
 */
package com.aldatra.imquestion.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuestSwitchCameraClickListener extends DebouncingOnClickListener {
  final LiveGuestActivity$$ViewBinder binder;

  final LiveGuestActivity activity;

  GuestSwitchCameraClickListener(LiveGuestActivity$$ViewBinder binder, LiveGuestActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.switchVideos();
  }
}
