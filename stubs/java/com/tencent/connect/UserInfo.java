/*
 * Stand-in for Tencent QQ Open SDK's profile request (com.tencent.connect.UserInfo), not on Maven.
 * Plain stand-in of a sign-in service that is not there: getUserInfo answers onError on the main
 * looper; it never invents a profile.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ服务不可用", "QQ is not available on this device"));
            }
        });
    }
}
