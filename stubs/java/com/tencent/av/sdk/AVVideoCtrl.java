/*
 * Stand-in for Tencent AV SDK's video control (com.tencent.av.sdk.AVVideoCtrl), not on Maven. Plain
 * stand-in: there is no camera device here, so the camera and its thread handler are null.
 */
package com.tencent.av.sdk;

public class AVVideoCtrl {
    public Object getCamera() {
        return null;
    }

    public Object getCameraHandler() {
        return null;
    }
}
