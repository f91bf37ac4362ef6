/*
 * Runs ReportActivity's sumbit handler when the bound view is clicked; the debouncing base class
 * drops repeat clicks, so a double tap submits once.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportSubmitClickListener extends DebouncingOnClickListener {
    final ReportActivity$$ViewBinder binder;
    final ReportActivity activity;

    ReportSubmitClickListener(ReportActivity$$ViewBinder binder, ReportActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.sumbit();
    }
}
