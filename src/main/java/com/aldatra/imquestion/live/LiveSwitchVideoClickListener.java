/*
 * Debounced click listener that holds a LiveActivity binder and activity. Rapid repeat clicks are
 * suppressed, and each accepted click calls LiveActivity.switchVideo().
 */
package com.aldatra.imquestion.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveSwitchVideoClickListener extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder binder;

  final LiveActivity activity;

  LiveSwitchVideoClickListener(LiveActivity$$ViewBinder binder, LiveActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.switchVideo();
  }
}
