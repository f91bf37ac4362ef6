/*
 * Debounced click handler for the button with id id_rb_alipay_expend. It calls
 * WithdrawDetailActivity.expenses(), which shows and loads the expenses panel.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class WithdrawDetailExpensesListener extends DebouncingOnClickListener {
    private WithdrawDetailActivity$$ViewBinder binder;
    private WithdrawDetailActivity activity;

    WithdrawDetailExpensesListener(WithdrawDetailActivity$$ViewBinder binder,
                                 WithdrawDetailActivity target) {
      this.binder = binder;
      this.activity = target;
    }

    @Override public void doClick(View view) {
      activity.expenses();
    }
  }
