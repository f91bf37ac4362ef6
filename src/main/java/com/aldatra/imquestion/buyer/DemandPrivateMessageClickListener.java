/*
 * Forwards a tap to DemandDetailActivity.sixin(); the DebouncingOnClickListener base ignores
 * repeat taps that arrive before clicks are re-enabled on the main thread.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DemandPrivateMessageClickListener extends DebouncingOnClickListener {
    final DemandDetailActivity target;
    final DemandDetailActivity$$ViewBinder binder;

    DemandPrivateMessageClickListener(DemandDetailActivity$$ViewBinder binder, DemandDetailActivity demandDetailActivity) {
        this.binder = binder;
        this.target = demandDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.sixin();
    }
}
