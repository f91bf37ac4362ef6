/*
 * Routes a bound view's click to DemandSellerDetailActivity.back(); the debouncing base class
 * calls doClick and drops repeat clicks that arrive in quick succession.
 */
package com.aldatra.imquestion.seller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final DemandSellerDetailActivity$$ViewBinder binder;
    final DemandSellerDetailActivity activity;

    BackClickListener(DemandSellerDetailActivity$$ViewBinder binder, DemandSellerDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
