/*
 * Debounced back click for PayCompleteActivity, calling its back(); the ButterKnife base class
 * ignores repeat taps that arrive in quick succession.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompleteBackClickListener extends DebouncingOnClickListener {
    final PayCompleteActivity$$ViewBinder binder;
    final PayCompleteActivity activity;

    CompleteBackClickListener(PayCompleteActivity$$ViewBinder binder, PayCompleteActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.back();
    }
}
