/*
 * Debounced click handler that forwards a tap to the home screen's personCenter method and drops
 * further taps that arrive in quick succession.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomePersonCenterClick extends DebouncingOnClickListener {
    final HomeActivity$$ViewBinder binder;
    final HomeActivity homeActivity;

    HomePersonCenterClick(HomeActivity$$ViewBinder binder, HomeActivity homeActivity) {
        this.binder = binder;
        this.homeActivity = homeActivity;
    }

    @Override
    public void doClick(View view) {
        homeActivity.personCenter();
    }
}
