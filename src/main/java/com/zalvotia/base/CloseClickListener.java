/*
 * Closes the given activity on any tap. The big-image viewer puts one on every page.
 */
package com.zalvotia.base;

import android.app.Activity;
import android.view.View;

/**
 * Finishes the activity.
 */
class CloseClickListener implements View.OnClickListener {

    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
