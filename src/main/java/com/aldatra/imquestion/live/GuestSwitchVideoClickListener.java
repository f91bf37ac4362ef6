/*
 * Debounced click listener that LiveGuestActivity$$ViewBinder attaches to the interaction icon.
 * Rapid repeat clicks are suppressed, and each accepted click calls
 * LiveGuestActivity.switchVideo() to toggle the local camera.
 */
package com.aldatra.imquestion.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuestSwitchVideoClickListener extends DebouncingOnClickListener {
  final LiveGuestActivity$$ViewBinder binder;

  final LiveGuestActivity activity;

  GuestSwitchVideoClickListener(LiveGuestActivity$$ViewBinder binder, LiveGuestActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.switchVideo();
  }
}
