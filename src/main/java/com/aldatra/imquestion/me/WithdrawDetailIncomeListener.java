/*
 * Debounced click handler for the income radio button. It calls WithdrawDetailActivity.income(),
 * which shows and loads the income panel.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class WithdrawDetailIncomeListener extends DebouncingOnClickListener {
    private WithdrawDetailActivity$$ViewBinder binder;
    private WithdrawDetailActivity activity;

    WithdrawDetailIncomeListener(WithdrawDetailActivity$$ViewBinder binder,
                           WithdrawDetailActivity target) {
      this.binder = binder;
      this.activity = target;
    }

    @Override public void doClick(View view) {
      activity.income();
    }
  }
