/*
 * Routes a click on the pay screen's cancel control to GoPayActivity.cancel(), ignoring repeat
 * clicks that arrive in quick succession.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoPayCancelClickListener extends DebouncingOnClickListener {
    GoPayCancelClickListener(GoPayActivity$$ViewBinder binder, GoPayActivity btn) {
        this.binder = binder;
        activity = btn;
    }

    final GoPayActivity$$ViewBinder binder;
    final GoPayActivity activity;

    @Override
    public void doClick(View btn) {
        activity.cancel();
    }
}
