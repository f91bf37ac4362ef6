/*
 * Stand-in for Tencent iLive SDK's login (com.tencent.ilivesdk.core.ILiveLoginManager), not on
 * Maven. Plain stand-in: login and logout succeed, answered on the main looper; the signed-in id is
 * kept for getMyUserId.
 */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    private String myUserId;

    public int iLiveLogin(String id, String userSig, ILiveCallBack callBack) {
        myUserId = id;
        return succeed(callBack);
    }

    public int iLiveLogout(ILiveCallBack callBack) {
        myUserId = null;
        return succeed(callBack);
    }

    /** The id signed in with, or null. */
    public String getMyUserId() {
        return myUserId;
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
