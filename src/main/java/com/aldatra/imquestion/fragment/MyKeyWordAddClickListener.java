/*
 * Forwards taps on the add control of MyKeyWordAndAdd to its add method, through a debouncing base
 * that drops repeated taps until the main thread has handled the first.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyKeyWordAddClickListener extends DebouncingOnClickListener {
    private final MyKeyWordAndAdd$$ViewBinder binder;
    private final MyKeyWordAndAdd add;

    MyKeyWordAddClickListener(MyKeyWordAndAdd$$ViewBinder binder, MyKeyWordAndAdd add) {
        this.binder = binder;
        this.add = add;
    }

    @Override
    public void doClick(View v) {
        add.add();
    }
}
