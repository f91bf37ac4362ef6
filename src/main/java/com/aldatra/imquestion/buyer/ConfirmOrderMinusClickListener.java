/*
 * Forwards a click on the order confirmation screen's minus control to
 * ConfirmOrderActivity.minus(). DebouncingOnClickListener drops repeat clicks that arrive in quick
 * succession, so one tap runs it once.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmOrderMinusClickListener extends DebouncingOnClickListener {
    ConfirmOrderMinusClickListener(ConfirmOrderActivity$$ViewBinder binder, ConfirmOrderActivity btn) {
        this.binder = binder;
        activity = btn;
    }

    final ConfirmOrderActivity$$ViewBinder binder;
    final ConfirmOrderActivity activity;

    @Override
    public void doClick(View btn) {
        activity.minus();
    }
}
