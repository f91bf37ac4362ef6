/*
 * Debounced click that sends PayCompleteActivity home through backHome(); ButterKnife's base class
 * swallows rapid repeat taps so the action fires once.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackHomeClickListener extends DebouncingOnClickListener {
    final PayCompleteActivity$$ViewBinder binder;
    final PayCompleteActivity activity;

    BackHomeClickListener(PayCompleteActivity$$ViewBinder binder, PayCompleteActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.backHome();
    }
}
