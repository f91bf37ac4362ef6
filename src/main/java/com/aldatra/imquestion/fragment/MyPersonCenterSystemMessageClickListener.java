/*
 * Forwards taps on the personal center's system message entry to MyPersonCenter.systemMessage.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyPersonCenterSystemMessageClickListener extends DebouncingOnClickListener {
    private final MyPersonCenter$$ViewBinder binder;
    private final MyPersonCenter center;

    MyPersonCenterSystemMessageClickListener(MyPersonCenter$$ViewBinder binder, MyPersonCenter center) {
        this.binder = binder;
        this.center = center;
    }

    /**
     * The debouncing base drops taps that arrive before the main thread handles the first, so
     * systemMessage runs once per burst.
     */
    @Override
    public void doClick(View v) {
        center.systemMessage();
    }
}
