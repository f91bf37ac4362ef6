/*
 * Forwards taps on the personal center's settings entry to MyPersonCenter.mySettings.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyPersonCenterSettingsClickListener extends DebouncingOnClickListener {
    private final MyPersonCenter$$ViewBinder binder;
    private final MyPersonCenter center;

    MyPersonCenterSettingsClickListener(MyPersonCenter$$ViewBinder binder, MyPersonCenter center) {
        this.binder = binder;
        this.center = center;
    }

    /**
     * The debouncing base drops taps that arrive before the main thread handles the first, so
     * mySettings runs once per burst.
     */
    @Override
    public void doClick(View v) {
        center.mySettings();
    }
}
