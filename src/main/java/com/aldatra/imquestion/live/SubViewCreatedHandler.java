/*
 * Runs once the AVRootView has created its sub-views and installs gesture listeners on them. Views
 * 1 to 3 get a tap listener that swaps that view into slot 0, and view 0 gets a fling-ignoring
 * listener.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.view.AVRootView;

class SubViewCreatedHandler implements AVRootView.onSubViewCreatedListener {
    final LiveGuestActivity activity;

    SubViewCreatedHandler(LiveGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubViewCreated() {
        for (int i = 1; i < 4; ++i) {
            activity.av_root_view.getViewByIndex(i).setGestureListener(new SwapOnTapListener(this, i));
        }
        activity.av_root_view.getViewByIndex(0).setGestureListener(new GuestIgnoreFlingListener(this));
    }
}
