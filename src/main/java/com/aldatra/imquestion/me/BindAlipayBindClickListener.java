/*
 * Forwards a debounced tap on the Alipay binding screen's bind control to
 * BindAlipayActivity.bind(), so a rapid second tap is dropped instead of binding twice.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindAlipayBindClickListener extends DebouncingOnClickListener {
  final BindAlipayActivity$$ViewBinder viewBinder;
  final BindAlipayActivity activity;

  BindAlipayBindClickListener(BindAlipayActivity$$ViewBinder viewBinder, BindAlipayActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.bind();
  }
}
