/*
 * Routes a click on the demand-detail control to the activity's demandDetail(); the debouncing
 * base class filters rapid repeat taps before doClick is reached.
 */
package com.aldatra.imquestion.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DemandDetailClickListener extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    DemandDetailClickListener(OrderDetailActivity$$ViewBinder aThis, OrderDetailActivity activity) {
        binder = aThis;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.demandDetail();
    }
}
