/*
 * Debounced click handler for the all radio button. It calls WithdrawDetailActivity.all(), which
 * shows and reloads the all-entries panel.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class WithdrawDetailAllListener extends DebouncingOnClickListener {
    private WithdrawDetailActivity$$ViewBinder binder;
    private WithdrawDetailActivity activity;

    WithdrawDetailAllListener(WithdrawDetailActivity$$ViewBinder binder,
                           WithdrawDetailActivity target) {
      this.binder = binder;
      this.activity = target;
    }

    @Override public void doClick(View view) {
      activity.all();
    }
  }
