/*
 * Routes a click on the direct-message control to the activity's directmessageSeller(); the
 * debouncing base class filters rapid repeat taps before doClick is reached.
 */
package com.aldatra.imquestion.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DirectMessageSellerClickListener extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    DirectMessageSellerClickListener(OrderDetailActivity$$ViewBinder aThis, OrderDetailActivity activity) {
        binder = aThis;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.directmessageSeller();
    }
}
