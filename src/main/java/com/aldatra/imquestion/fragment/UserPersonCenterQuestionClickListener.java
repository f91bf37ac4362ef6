/*
 * Forwards taps on another user's center question entry to UserPersonCenter.question.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserPersonCenterQuestionClickListener extends DebouncingOnClickListener {
    private final UserPersonCenter$$ViewBinder binder;
    private final UserPersonCenter center;

    UserPersonCenterQuestionClickListener(UserPersonCenter$$ViewBinder binder, UserPersonCenter center) {
        this.binder = binder;
        this.center = center;
    }

    /**
     * The debouncing base drops taps that arrive before the main thread handles the first, so
     * question runs once per burst.
     */
    @Override
    public void doClick(View v) {
        center.question();
    }
}
