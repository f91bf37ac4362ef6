/*
 * Debounced click handler for WithdrawActivity's action bar back icon. It calls back(), which runs
 * onBackPressed.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class WithdrawBackListener extends DebouncingOnClickListener {
    private WithdrawActivity$$ViewBinder binder;
    private WithdrawActivity activity;

    WithdrawBackListener(WithdrawActivity$$ViewBinder binder,
                           WithdrawActivity target) {
      this.binder = binder;
      this.activity = target;
    }

    @Override public void doClick(View view) {
      activity.back();
    }
  }
