/*
 * Stand-in for Tencent LiveSDK's live manager (com.tencent.livesdk.ILVLiveManager), not on Maven.
 * Plain stand-in of the live video service: creating, joining and leaving a room, going on camera
 * and sending custom commands all succeed (return 0, callback onSuccess(null) on the main looper),
 * except entering a room whose id is not positive, which the SDK refuses (onError). Entering a room
 * makes the video view report its slots created and sets the room's camera. The config given to
 * init (and its message listener) is kept: getConfig(). The commands sent are kept in order,
 * sentCustomCmds(), for what the other members of the room would receive.
 */
package com.tencent.livesdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.ArrayList;
import java.util.List;

public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();
    /** The error code of a refused room id. */
    static final int ERR_INVALID_ROOM = 1004;

    private ILVLiveConfig config;
    private AVRootView avRootView;
    private final List<ILVCustomCmd> sentCmds = new ArrayList<>();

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
        return enterRoom(roomId, option, callBack);
    }

    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return enterRoom(roomId, option, callBack);
    }

    private int enterRoom(final int roomId, final ILiveRoomOption option, final ILiveCallBack callBack) {
        final AVRootView view = avRootView;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (roomId <= 0) {
                    callBack.onError("ILiveSDK", ERR_INVALID_ROOM, "invalid room id " + roomId);
                    return;
                }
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
        sentCmds.add(cmd);
        return succeed(callBack);
    }

    public List<ILVCustomCmd> sentCustomCmds() {
        return sentCmds;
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
