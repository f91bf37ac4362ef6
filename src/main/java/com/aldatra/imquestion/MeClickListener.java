/*
 * Forwards a debounced click to NewHomeActivity.me(); Butter Knife's base class discards any tap
 * that arrives before it re-enables itself.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeClickListener extends DebouncingOnClickListener {
  final NewHomeActivity$$ViewBinder binder;
  final NewHomeActivity activity;

  MeClickListener(NewHomeActivity$$ViewBinder binder, NewHomeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.me();
  }
}
