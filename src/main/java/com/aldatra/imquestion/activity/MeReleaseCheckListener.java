package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * In the delete mode a tap only checks or unchecks the row (the ListView does that); the title
 * shows how many are checked.
 */
class MeReleaseCheckListener implements AdapterView.OnItemClickListener {
    final MeReleaseActivity activity;

    MeReleaseCheckListener(MeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showCheckedCount();
    }
}
