/*
 * Debounced click handler for WithdrawDetailActivity's back icon. It calls back(), which leaves
 * through onBackPressed.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class WithdrawDetailBackListener extends DebouncingOnClickListener {
    private WithdrawDetailActivity$$ViewBinder binder;
    private WithdrawDetailActivity activity;

    WithdrawDetailBackListener(WithdrawDetailActivity$$ViewBinder binder,
                                 WithdrawDetailActivity target) {
      this.binder = binder;
      this.activity = target;
    }

    @Override public void doClick(View view) {
      activity.back();
    }
  }
