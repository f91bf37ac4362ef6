/*
 * Forwards a tap to DemandDetailActivity.photo(); the DebouncingOnClickListener base ignores
 * repeat taps that arrive before the main thread re-enables clicks.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DemandPhotoClickListener extends DebouncingOnClickListener {
    final DemandDetailActivity target;
    final DemandDetailActivity$$ViewBinder binder;

    DemandPhotoClickListener(DemandDetailActivity$$ViewBinder binder, DemandDetailActivity demandDetailActivity) {
        this.binder = binder;
        this.target = demandDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.photo();
    }
}
