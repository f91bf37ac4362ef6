/*
 * Sends a debounced tap on the bind-list screen's bind control to BindListActivity.bind(), so a
 * quick double tap calls bind() only once.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindListBindClickListener extends DebouncingOnClickListener {
  final BindListActivity$$ViewBinder viewBinder;
  final BindListActivity activity;

  BindListBindClickListener(BindListActivity$$ViewBinder viewBinder, BindListActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.bind();
  }
}
