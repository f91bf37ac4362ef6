/*
 * Stand-in for Tencent iLive SDK's room manager (com.tencent.ilivesdk.core.ILiveRoomManager), not on
 * Maven. Plain stand-in of the camera device: camera calls succeed (return 0) and only remember
 * which camera is current (-1 for none).
 */
package com.tencent.ilivesdk.core;

public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();

    private int curCameraId = -1;

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public int enableCamera(int cameraId, boolean enable) {
        if (enable) {
            curCameraId = cameraId;
        }
        return 0;
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    public int switchCamera(int cameraId) {
        curCameraId = cameraId;
        return 0;
    }

    /** Called by the live manager's stand-in when a room is entered or left. */
    public void setCurCameraId(int cameraId) {
        curCameraId = cameraId;
    }
}
