/*
 * Debounced pay-button click that calls NoPayActivity.pay(), with ButterKnife dropping quick
 * repeat taps so a double tap calls pay() only once.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayClickListener extends DebouncingOnClickListener {
    final NoPayActivity$$ViewBinder binder;
    final NoPayActivity activity;

    PayClickListener(NoPayActivity$$ViewBinder binder, NoPayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.pay();
    }
}
