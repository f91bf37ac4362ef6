/*
 * Stand-in for Tencent LiveSDK's live manager (com.tencent.livesdk.ILVLiveManager), not on Maven.
 * Plain stand-in of the live video service: creating, joining and leaving a room, going on camera
 * and sending custom commands all succeed (return 0, callback onSuccess(null) on the main looper).
 * Entering a room makes the video view report its slots created and sets the room's camera. The
 * config given to init (and its message listener) is kept: getConfig().
 */
package com.tencent.livesdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;

public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();

    private ILVLiveConfig config;
    private AVRootView avRootView;

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public int init(ILVLiveConfig config) {
        this.config = config;
        return 0;
    }

    public ILVLiveConfig getConfig() {
        return config;
    }

    public void setAvVideoView(AVRootView view) {
        avRootView = view;
    }

    public int createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return enterRoom(option, callBack);
    }

    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return enterRoom(option, callBack);
    }

    private int enterRoom(final ILiveRoomOption option, final ILiveCallBack callBack) {
        final AVRootView view = avRootView;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ILiveRoomManager.getInstance().setCurCameraId(option.getOpenCameraId());
                if (view != null) {
                    view.notifySubViewsCreated();
                }
                callBack.onSuccess(null);
            }
        });
        return 0;
    }

    public int quitRoom(ILiveCallBack callBack) {
        ILiveRoomManager.getInstance().setCurCameraId(-1);
        return succeed(callBack);
    }

    public int upToVideoMember(String role, ILiveCallBack callBack) {
        return succeed(callBack);
    }

    public int sendCustomCmd(ILVCustomCmd cmd, ILiveCallBack callBack) {
        return succeed(callBack);
    }

    private int succeed(final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(null);
            }
        });
        return 0;
    }
}
