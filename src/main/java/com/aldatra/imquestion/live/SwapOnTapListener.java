/*
 * Tap listener for small video views 1 to 3. A confirmed single tap swaps that view with view 0
 * and stores the new main view's identifier as the activity's userId.
 */
package com.aldatra.imquestion.live;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwapOnTapListener extends GestureDetector.SimpleOnGestureListener {
    private final SubViewCreatedHandler parent;
    private final int index;

    SwapOnTapListener(SubViewCreatedHandler parent, int i) {
        this.parent = parent;
        this.index = i;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // 切换大View
        this.parent.activity.av_root_view.swapVideoView(0, this.index);
        // This is read after the swap, so userId names whoever now occupies index 0.
        this.parent.activity.userId = this.parent.activity.av_root_view.getViewByIndex(0).getIdentifier();
        return super.onSingleTapConfirmed(e);
    }
}
