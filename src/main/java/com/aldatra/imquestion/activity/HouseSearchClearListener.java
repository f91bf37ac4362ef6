/*
 * Click handler for HouseSearchActivity that calls the activity's clear method. Extending
 * DebouncingOnClickListener makes clicks fired in quick succession count as one.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseSearchClearListener extends DebouncingOnClickListener {
   final HouseSearchActivity$$ViewBinder binder;
    final  HouseSearchActivity activity;

    HouseSearchClearListener(HouseSearchActivity$$ViewBinder houseSearchActivity$$ViewBinder, HouseSearchActivity houseSearchActivity) {
        this.binder = houseSearchActivity$$ViewBinder;
        this.activity = houseSearchActivity;
    }

    @Override
    public void doClick(View p0) {
        this.activity.clear();
    }
}
