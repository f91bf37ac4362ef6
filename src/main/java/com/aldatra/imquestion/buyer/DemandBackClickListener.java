/*
 * Forwards a tap to DemandDetailActivity.back(); the ButterKnife DebouncingOnClickListener base
 * ignores further taps until the main thread re-enables clicks.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DemandBackClickListener extends DebouncingOnClickListener {
    final DemandDetailActivity target;
    final DemandDetailActivity$$ViewBinder binder;

    DemandBackClickListener(DemandDetailActivity$$ViewBinder binder, DemandDetailActivity demandDetailActivity) {
        this.binder = binder;
        this.target = demandDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.back();
    }
}
