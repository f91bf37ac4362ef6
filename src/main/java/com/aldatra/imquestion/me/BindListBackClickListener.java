/*
 * Sends a debounced tap on the bind-list screen's back control to BindListActivity.back(), so a
 * quick repeat tap is dropped and back runs once.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindListBackClickListener extends DebouncingOnClickListener {
  final BindListActivity$$ViewBinder viewBinder;
  final BindListActivity activity;

  BindListBackClickListener(BindListActivity$$ViewBinder viewBinder, BindListActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.back();
  }
}
