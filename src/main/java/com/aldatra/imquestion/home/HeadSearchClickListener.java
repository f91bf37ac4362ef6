/*
 * Debounced click handler that forwards a click on the bound header view to HeadHomeView.search().
 * The binder reference is stored but not used when the click is handled.
 */
package com.aldatra.imquestion.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeadSearchClickListener extends DebouncingOnClickListener {
    final HeadHomeView$$ViewBinder binder;
    final HeadHomeView view;

    HeadSearchClickListener(HeadHomeView$$ViewBinder binder, HeadHomeView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.search();
    }
}
