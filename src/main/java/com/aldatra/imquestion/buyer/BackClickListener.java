/*
 * Debounced back-button click for NoPayActivity: ButterKnife's base class drops rapid repeat taps,
 * then doClick calls the activity's back().
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final NoPayActivity$$ViewBinder binder;
    final NoPayActivity activity;

    BackClickListener(NoPayActivity$$ViewBinder binder, NoPayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.back();
    }
}
