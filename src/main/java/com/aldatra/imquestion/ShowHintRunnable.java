/*
 * Runnable that makes NewHomeActivity's hint layout visible, so the reveal can be posted or
 * delayed.
 */
package com.aldatra.imquestion;

import android.view.View;

/**
 * 显示提示
 *
 */
class ShowHintRunnable implements Runnable {
    @Override
    public void run() {
        activity.rlHint.setVisibility(View.VISIBLE);
    }

    final NewHomeActivity activity;

    ShowHintRunnable(NewHomeActivity activity) {
        this.activity = activity;
    }

}
