/*
 * Debounced click handler built from the view binder and the activity. It forwards the tap to
 * cancelRelease, and the ButterKnife base class filters rapid repeat taps before doClick runs.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeReleaseCancelListener extends DebouncingOnClickListener {
    final MeReleaseActivity$$ViewBinder binder;
    final MeReleaseActivity activity;

    MeReleaseCancelListener(MeReleaseActivity$$ViewBinder binder, MeReleaseActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.cancelRelease();
    }
}
