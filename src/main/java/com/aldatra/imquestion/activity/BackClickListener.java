/*
 * A debounced click listener, built through BrowserActivity$$ViewBinder, that calls the activity's
 * back method on each accepted click.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// 返回点击事件
class BackClickListener extends DebouncingOnClickListener {
    /**
     * Stored as given; doClick does not use it.
     */
    final BrowserActivity$$ViewBinder binder;
    final BrowserActivity activity;

    BackClickListener(BrowserActivity$$ViewBinder binder, BrowserActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
