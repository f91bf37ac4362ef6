/*
 * Routes a debounced tap from the MeFragment view to MeFragment.system(), so a fast repeat tap is
 * ignored and the handler runs once.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeSystemClickListener extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder viewBinder;
  final MeFragment fragment;

  MeSystemClickListener(MeFragment$$ViewBinder viewBinder, MeFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.system();
  }
}
