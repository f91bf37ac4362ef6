/*
 * Opens the category dropdown: it fills the popup with the activity's current classNames, swaps
 * the tab strip for the all-classes label, and then shows the popup anchored below vBottomLine.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

class IndexAllServiceDropdownClickListener implements View.OnClickListener {
    final IndexAllServiceActivity activity;

    IndexAllServiceDropdownClickListener(IndexAllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.categoryPopup.setLabels(activity.classNames);
        activity.tabL.setVisibility(View.GONE);
        activity.tvAllClass.setVisibility(View.VISIBLE);
        activity.categoryPopup.showAsDropDown(activity.vBottomLine);
    }
}
