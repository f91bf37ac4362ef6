/*
 * Debounced click listener created by ConfirmOrderActivity's view binder that calls the activity's
 * back method, with DebouncingOnClickListener dropping repeat clicks in quick succession.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmBackListener extends DebouncingOnClickListener{
    final ConfirmOrderActivity$$ViewBinder binder;
    final ConfirmOrderActivity activity;

    ConfirmBackListener(ConfirmOrderActivity$$ViewBinder viewbinder, ConfirmOrderActivity confirmorderactivity) {
        binder = viewbinder;
        activity = confirmorderactivity;
    }

    @Override
    public void doClick(View view)
    {
        activity.back();
    }
}
