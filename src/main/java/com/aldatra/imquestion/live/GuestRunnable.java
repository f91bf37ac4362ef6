/*
 * Turns off the iLive room's camera for LiveGuestActivity.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.core.ILiveRoomManager;

class GuestRunnable implements Runnable {
    private final LiveGuestActivity activity;

    GuestRunnable(LiveGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The camera id is read when this runs, so whichever camera is current then is disabled.
        ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), false);
    }
}
