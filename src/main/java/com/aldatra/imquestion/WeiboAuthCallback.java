package com.aldatra.imquestion;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

/**
 * Weibo authorization result: with a valid token the user's profile is requested, and
 * WeiboUserListener passes it on to Login.handleUser.
 */
class WeiboAuthCallback implements WeiboAuthListener {

    final Login login;

    WeiboAuthCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        if (token.isSessionValid()) {
            new UsersAPI(login, Login.WEIBO_APP_KEY, token).show(Long.parseLong(token.getUid()), new WeiboUserListener(login));
        }
    }

    /**
     * Errors and cancellation are ignored, as for QQ.
     */
    @Override
    public void onWeiboException(WeiboException e) {
        e.printStackTrace();
    }

    @Override
    public void onCancel() {
    }
}
