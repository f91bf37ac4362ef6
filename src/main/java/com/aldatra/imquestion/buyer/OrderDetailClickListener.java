/*
 * Debounced click that calls PayCompleteActivity.orderDetail(); ButterKnife's base class ignores
 * taps that follow too quickly on the last one.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailClickListener extends DebouncingOnClickListener {
    final PayCompleteActivity$$ViewBinder binder;
    final PayCompleteActivity activity;

    OrderDetailClickListener(PayCompleteActivity$$ViewBinder binder, PayCompleteActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.orderDetail();
    }
}
