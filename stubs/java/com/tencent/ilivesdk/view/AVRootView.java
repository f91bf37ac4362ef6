/*
 * Stand-in for Tencent iLive SDK's video root view (com.tencent.ilivesdk.view.AVRootView), not on
 * Maven; it is in layouts activity_live_master / activity_live_guest. Plain stand-in of the video
 * renderer: an empty View with four video slots (getViewByIndex(0..3) is never null); the layout
 * setters only store; swapVideoView swaps two slots. The live manager's stand-in calls
 * onSubViewCreated once a room is created or joined.
 */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVRootView extends View {
    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }

    private final AVVideoView[] videoViews = {new AVVideoView(), new AVVideoView(), new AVVideoView(), new AVVideoView()};
    private int gravity;
    private int subMarginX;
    private int subMarginY;
    private int subPadding;
    private int subWidth;
    private int subHeight;
    private onSubViewCreatedListener subCreatedListener;

    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSubMarginX(int margin) {
        subMarginX = margin;
    }

    public void setSubMarginY(int margin) {
        subMarginY = margin;
    }

    public void setSubPadding(int padding) {
        subPadding = padding;
    }

    public void setSubWidth(int width) {
        subWidth = width;
    }

    public void setSubHeight(int height) {
        subHeight = height;
    }

    public void setSubCreatedListener(onSubViewCreatedListener listener) {
        subCreatedListener = listener;
    }

    public AVVideoView getViewByIndex(int index) {
        return videoViews[index];
    }

    public void swapVideoView(int src, int dst) {
        AVVideoView view = videoViews[src];
        videoViews[src] = videoViews[dst];
        videoViews[dst] = view;
    }

    /** Tells the app's listener that the slots exist (called when a room is entered). */
    public void notifySubViewsCreated() {
        if (subCreatedListener != null) {
            subCreatedListener.onSubViewCreated();
        }
    }
}
