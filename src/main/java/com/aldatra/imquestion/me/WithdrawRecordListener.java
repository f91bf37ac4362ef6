/*
 * Debounced click handler for the record header item. It calls WithdrawActivity.record(), which
 * switches to the record panel and loads it.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class WithdrawRecordListener extends DebouncingOnClickListener {
    private WithdrawActivity$$ViewBinder binder;
    private WithdrawActivity activity;

    WithdrawRecordListener(WithdrawActivity$$ViewBinder binder,
                           WithdrawActivity target) {
      this.binder = binder;
      this.activity = target;
    }

    @Override public void doClick(View view) {
      activity.record();
    }
  }
