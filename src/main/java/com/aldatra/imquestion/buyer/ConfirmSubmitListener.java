/*
 * Debounced click listener created by ConfirmOrderActivity's view binder that calls submit, so
 * rapid repeated taps are collapsed by the debounce before reaching it.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmSubmitListener extends DebouncingOnClickListener {
    final ConfirmOrderActivity$$ViewBinder binder;
    final ConfirmOrderActivity activity;

    ConfirmSubmitListener(ConfirmOrderActivity$$ViewBinder viewbinder, ConfirmOrderActivity confirmorderactivity) {
        binder = viewbinder;
        activity = confirmorderactivity;
    }

    @Override
    public void doClick(View view)
    {
        activity.submit();
    }
}
