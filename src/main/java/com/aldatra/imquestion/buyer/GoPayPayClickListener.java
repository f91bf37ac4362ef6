/*
 * Routes a click on the pay screen's pay button to GoPayActivity.pay(), ignoring repeat clicks
 * that arrive in quick succession.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoPayPayClickListener extends DebouncingOnClickListener {
    GoPayPayClickListener(GoPayActivity$$ViewBinder binder, GoPayActivity btn) {
        this.binder = binder;
        activity = btn;
    }

    final GoPayActivity$$ViewBinder binder;
    final GoPayActivity activity;

    @Override
    public void doClick(View btn) {
        activity.pay();
    }
}
