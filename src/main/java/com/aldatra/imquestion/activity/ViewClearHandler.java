/*
 * On message 0, removes all views from AllServiceActivity's animation layer and clears isRemoving,
 * finishing the cleanup that AnimationCountListener starts.
 */
package com.aldatra.imquestion.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 清除view
 */
class ViewClearHandler extends Handler {
    final AllServiceActivity activity;

    ViewClearHandler(AllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // Any exception here is swallowed, so isRemoving is still reset below.
                    activity.animLayer.removeAllViews();
                } catch (Exception e) {
                }
                activity.isRemoving = false;
                break;
        }
    }
}
