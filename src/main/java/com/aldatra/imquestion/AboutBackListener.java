/*
 * A debounced click listener that forwards a view click to the About screen's back action, holding
 * the binder that created it.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutBackListener extends DebouncingOnClickListener {
  final About$$ViewBinder binder;
  final About about;

  AboutBackListener(About$$ViewBinder binder, About about) {
    this.binder = binder;
    this.about = about;
  }

  @Override
  public void doClick(View view) {
    about.back();
  }
}
