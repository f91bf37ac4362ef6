/*
 * First step of QQ login: turns the SDK's authorization result into a QQToken, hands it to the
 * Tencent client, then requests the profile through QqUserInfoListener.
 */
package com.aldatra.imquestion;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.aldatra.imquestion.item.QQToken;

class QqLoginListener implements IUiListener {

    final Login login;

    QqLoginListener(Login login) {
        this.login = login;
    }

    @Override
    public void onComplete(Object o) {
        login.qqToken = new Gson().fromJson(o.toString(), QQToken.class);
        // Token and open id are set before getQQToken so the UserInfo request carries them.
        login.tencent.setAccessToken(login.qqToken.access_token, login.qqToken.expires_in);
        login.tencent.setOpenId(login.qqToken.openid);
        UserInfo userInfo = new UserInfo(login.getApplicationContext(), login.tencent.getQQToken());
        userInfo.getUserInfo(new QqUserInfoListener(this));
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
