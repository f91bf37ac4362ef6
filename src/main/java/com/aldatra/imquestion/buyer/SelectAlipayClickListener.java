/*
 * Debounced click that calls NoPayActivity.selectAlipay(), with ButterKnife's base class
 * discarding taps that follow too closely on the previous one.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectAlipayClickListener extends DebouncingOnClickListener {
    final NoPayActivity$$ViewBinder binder;
    final NoPayActivity activity;

    SelectAlipayClickListener(NoPayActivity$$ViewBinder binder, NoPayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.selectAlipay();
    }
}
