/*
 * Click handler that closes the house search screen by finishing its owning activity; it keeps no
 * other state.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

class HouseSearchCloseListener implements View.OnClickListener {
    final HouseSearchActivity activity;

    HouseSearchCloseListener(HouseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
