/*
 * Click handler that sends a tap on its view to BindAlipayActivity.back(). Because it extends
 * DebouncingOnClickListener, rapid repeat taps are dropped.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class BindAlipayBackListener extends DebouncingOnClickListener {
    private BindAlipayActivity$$ViewBinder binder;
    private BindAlipayActivity activity;

    BindAlipayBackListener(BindAlipayActivity$$ViewBinder binder,
                           BindAlipayActivity target) {
      this.binder = binder;
      this.activity = target;
    }

    @Override public void doClick(View view) {
      activity.back();
    }
  }
