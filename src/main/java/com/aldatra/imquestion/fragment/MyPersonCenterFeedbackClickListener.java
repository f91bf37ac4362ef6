/*
 * Forwards taps on the personal center's feedback entry to MyPersonCenter.feedback.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyPersonCenterFeedbackClickListener extends DebouncingOnClickListener {
    private final MyPersonCenter$$ViewBinder binder;
    private final MyPersonCenter center;

    MyPersonCenterFeedbackClickListener(MyPersonCenter$$ViewBinder binder, MyPersonCenter center) {
        this.binder = binder;
        this.center = center;
    }

    /**
     * The debouncing base drops taps that arrive before the main thread handles the first, so
     * feedback runs once per burst.
     */
    @Override
    public void doClick(View v) {
        center.feedback();
    }
}
