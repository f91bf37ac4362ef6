/*
 * Forwards taps on another user's center answer entry to UserPersonCenter.answer.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserPersonCenterAnswerClickListener extends DebouncingOnClickListener {
    private final UserPersonCenter$$ViewBinder binder;
    private final UserPersonCenter center;

    UserPersonCenterAnswerClickListener(UserPersonCenter$$ViewBinder binder, UserPersonCenter center) {
        this.binder = binder;
        this.center = center;
    }

    /**
     * The debouncing base drops taps that arrive before the main thread handles the first, so
     * answer runs once per burst.
     */
    @Override
    public void doClick(View v) {
        center.answer();
    }
}
