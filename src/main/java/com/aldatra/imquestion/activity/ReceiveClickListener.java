/*
 * A debounced click listener, built by AllServiceActivity$$ViewBinder, that calls the activity's
 * receiveMe on each accepted click; the binder reference is only stored.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 接收点击事件
 */
class ReceiveClickListener extends DebouncingOnClickListener {
    final AllServiceActivity$$ViewBinder binder;
    final AllServiceActivity activity;

    ReceiveClickListener(AllServiceActivity$$ViewBinder binder, AllServiceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.receiveMe();
    }
}
