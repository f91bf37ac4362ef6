/*
 * Debounced click handler that forwards a tap to the home screen's add method and ignores repeated
 * taps in quick succession.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAddClick extends DebouncingOnClickListener {
    final HomeActivity$$ViewBinder binder;
    final HomeActivity homeActivity;

    HomeAddClick(HomeActivity$$ViewBinder binder, HomeActivity homeActivity) {
        this.binder = binder;
        this.homeActivity = homeActivity;
    }

    @Override
    public void doClick(View view) {
        homeActivity.add();
    }
}
