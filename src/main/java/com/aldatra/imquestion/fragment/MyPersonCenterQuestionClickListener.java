/*
 * Forwards taps on the personal center's question entry to MyPersonCenter.myQuestion.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyPersonCenterQuestionClickListener extends DebouncingOnClickListener {
    private final MyPersonCenter$$ViewBinder binder;
    private final MyPersonCenter center;

    MyPersonCenterQuestionClickListener(MyPersonCenter$$ViewBinder binder, MyPersonCenter center) {
        this.binder = binder;
        this.center = center;
    }

    /**
     * The debouncing base drops taps that arrive before the main thread handles the first, so
     * myQuestion runs once per burst.
     */
    @Override
    public void doClick(View v) {
        center.myQuestion();
    }
}
