/*
 * Stand-in for Tencent iLive SDK's room options (com.tencent.ilivesdk.core.ILiveRoomOption), not on
 * Maven. Plain stand-in: a builder that stores what the app sets; generic as the app writes it
 * (new ILiveRoomOption<>(id)).
 */
package com.tencent.ilivesdk.core;

public class ILiveRoomOption<T> {
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int code, String desc);
    }

    String roomId;
    String controlRole;
    long authBits;
    int cameraId;
    int videoRecvMode;
    boolean autoCamera = true;
    onRoomDisconnectListener roomDisconnectListener;
    int videoMode;
    boolean autoMic = true;

    public ILiveRoomOption(String roomId) {
        this.roomId = roomId;
    }

    public ILiveRoomOption<T> controlRole(String role) {
        controlRole = role;
        return this;
    }

    public ILiveRoomOption<T> authBits(long bits) {
        authBits = bits;
        return this;
    }

    public ILiveRoomOption<T> cameraId(int id) {
        cameraId = id;
        return this;
    }

    public ILiveRoomOption<T> videoRecvMode(int mode) {
        videoRecvMode = mode;
        return this;
    }

    public ILiveRoomOption<T> autoCamera(boolean auto) {
        autoCamera = auto;
        return this;
    }

    public ILiveRoomOption<T> roomDisconnectListener(onRoomDisconnectListener listener) {
        roomDisconnectListener = listener;
        return this;
    }

    public ILiveRoomOption<T> videoMode(int mode) {
        videoMode = mode;
        return this;
    }

    public ILiveRoomOption<T> autoMic(boolean auto) {
        autoMic = auto;
        return this;
    }

    /** The camera the room opens with: cameraId when autoCamera is on, else -1 (none). */
    public int getOpenCameraId() {
        return autoCamera ? cameraId : -1;
    }
}
