/*
 * Ends the activity held by the HeadPersonView when the back control is clicked; it does nothing
 * else.
 */
package com.aldatra.imquestion.view;

import android.view.View;

/**
 * 返回
 */
class BackClickListener implements View.OnClickListener {
    final HeadPersonView view;

    BackClickListener(HeadPersonView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.activity.finish();
    }
}
