/*
 * Gesture listener put on the main video view (index 0). It overrides only onFling and returns
 * false, so flings there are not consumed.
 */
package com.aldatra.imquestion.live;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GuestIgnoreFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final SubViewCreatedHandler parent;

    GuestIgnoreFlingListener(SubViewCreatedHandler parent) {
        this.parent = parent;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
