/*
 * Stand-in for Tencent iLive SDK's video view (com.tencent.ilivesdk.view.AVVideoView), not on Maven.
 * Plain stand-in of one renderer slot: it draws nothing and only holds the identifier of the user
 * shown in it and the gesture listener the app gives it.
 */
package com.tencent.ilivesdk.view;

import android.view.GestureDetector;

public class AVVideoView {
    String identifier = "";
    GestureDetector.SimpleOnGestureListener gestureListener;

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureListener = listener;
    }

    public GestureDetector.SimpleOnGestureListener getGestureListener() {
        return gestureListener;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
