/*
 * Sends a debounced tap on the Sesame screen's back control to SesameActivity.back(), so a quick
 * repeat tap is dropped and back runs once.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SesameBackClickListener extends DebouncingOnClickListener {
  final SesameActivity$$ViewBinder viewBinder;
  final SesameActivity activity;

  SesameBackClickListener(SesameActivity$$ViewBinder viewBinder, SesameActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.back();
  }
}
