/*
 * Stand-in for Sina Weibo SDK's users API (com.sina.weibo.sdk.openapi.UsersAPI), a call to Weibo's
 * servers. Plain stand-in of a sign-in service that is not there: show answers onWeiboException on
 * the main looper; it never invents a user.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {
    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
    }

    public void show(long uid, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("微博服务不可用"));
            }
        });
    }
}
