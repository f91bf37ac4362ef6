/*
 * Debounced click handler built from the view binder and the activity. It forwards the tap to
 * deleteAllRelease, and the ButterKnife base class filters rapid repeat taps before doClick runs.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeReleaseDeleteAllListener extends DebouncingOnClickListener {
    final MeReleaseActivity$$ViewBinder binder;
    final MeReleaseActivity activity;

    MeReleaseDeleteAllListener(MeReleaseActivity$$ViewBinder binder, MeReleaseActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.deleteAllRelease();
    }
}
