/*
 * Runs ReportActivity's jubaoxuzhi handler when the bound view is clicked; the debouncing base
 * class drops repeat clicks in quick succession.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportRulesClickListener extends DebouncingOnClickListener {
    final ReportActivity$$ViewBinder binder;
    final ReportActivity activity;

    ReportRulesClickListener(ReportActivity$$ViewBinder binder, ReportActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.jubaoxuzhi();
    }
}
