/*
 * Debounced click handler that calls WithdrawActivity.alipay(), which shows the alipay panel and
 * its underline and hides the record side.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class WithdrawAlipayListener extends DebouncingOnClickListener {
    private WithdrawActivity$$ViewBinder binder;
    private WithdrawActivity activity;

    WithdrawAlipayListener(WithdrawActivity$$ViewBinder binder,
                           WithdrawActivity target) {
      this.binder = binder;
      this.activity = target;
    }

    @Override public void doClick(View view) {
      activity.alipay();
    }
  }
