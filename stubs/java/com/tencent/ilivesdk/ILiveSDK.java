/*
 * Stand-in for Tencent iLive SDK (com.tencent.ilivesdk.ILiveSDK), which is not on Maven. Plain
 * stand-in: initSdk just records that the SDK is set up (getAVContext() is then non-null); there is
 * no camera, so the video control hands back no camera.
 */
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVVideoCtrl;

public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();

    private Object avContext;
    private final AVVideoCtrl avVideoCtrl = new AVVideoCtrl();

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int sdkAppId, int accountType) {
        avContext = context.getApplicationContext();
    }

    /** Null until initSdk has run. */
    public Object getAVContext() {
        return avContext;
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return avVideoCtrl;
    }
}
