/*
 * Routes a debounced tap from the MeFragment view to MeFragment.serviceEvaluate(), so a fast
 * repeat tap is ignored and the handler runs only once.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeServiceEvaluateClickListener extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder viewBinder;
  final MeFragment fragment;

  MeServiceEvaluateClickListener(MeFragment$$ViewBinder viewBinder, MeFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.serviceEvaluate();
  }
}
