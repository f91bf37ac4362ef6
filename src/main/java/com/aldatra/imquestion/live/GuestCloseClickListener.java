/*
 * Debounced click listener that LiveGuestActivity$$ViewBinder attaches to the close icon.
 * DebouncingOnClickListener suppresses rapid repeat clicks, and each accepted click calls
 * LiveGuestActivity.close().
 */
package com.aldatra.imquestion.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuestCloseClickListener extends DebouncingOnClickListener {
  final LiveGuestActivity$$ViewBinder binder;

  final LiveGuestActivity activity;

  GuestCloseClickListener(LiveGuestActivity$$ViewBinder binder, LiveGuestActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.close();
  }
}
