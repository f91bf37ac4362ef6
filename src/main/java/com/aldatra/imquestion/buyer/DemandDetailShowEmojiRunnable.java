/*
 * Makes the demand detail screen's emoji panel visible when run, and changes nothing else.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

class DemandDetailShowEmojiRunnable implements Runnable {
    DemandDetailShowEmojiRunnable(DemandDetailActivity activity) { this.activity = activity; }

    final DemandDetailActivity activity;

    @Override
    public void run() {
        activity.emojicons.setVisibility(View.VISIBLE);
    }
}
