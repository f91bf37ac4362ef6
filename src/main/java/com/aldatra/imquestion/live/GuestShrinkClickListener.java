/*
 * Debounced click listener that LiveGuestActivity$$ViewBinder attaches to the shrink icon. Rapid
 * repeat clicks are suppressed, and each accepted click calls LiveGuestActivity.shrink() to show
 * or hide the answer list.
 */
package com.aldatra.imquestion.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuestShrinkClickListener extends DebouncingOnClickListener {
  final LiveGuestActivity$$ViewBinder binder;

  final LiveGuestActivity activity;

  GuestShrinkClickListener(LiveGuestActivity$$ViewBinder binder, LiveGuestActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.shrink();
  }
}
