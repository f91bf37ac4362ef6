/*
 * Forwards a debounced tap on the Sesame screen's view to SesameActivity.shouqun(), so a quick
 * double tap triggers it only once.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SesameShouqunClickListener extends DebouncingOnClickListener {
  final SesameActivity$$ViewBinder viewBinder;
  final SesameActivity activity;

  SesameShouqunClickListener(SesameActivity$$ViewBinder viewBinder, SesameActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.shouqun();
  }
}
