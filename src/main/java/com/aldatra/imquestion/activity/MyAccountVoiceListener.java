/*
 * Debounced click handler built from the view binder and the activity. It forwards the tap to
 * voice, and the ButterKnife base class filters rapid repeat taps before doClick runs.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyAccountVoiceListener extends DebouncingOnClickListener {
    final MyAccountActivity$$ViewBinder binder;
    final MyAccountActivity activity;

    MyAccountVoiceListener(MyAccountActivity$$ViewBinder binder, MyAccountActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.voice();
    }
}
