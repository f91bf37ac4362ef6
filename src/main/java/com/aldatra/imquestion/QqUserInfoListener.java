/*
 * Second step of QQ login: stores the returned profile as QQInfo, logs it, and logs in to the app
 * server with the QQ open id, nickname and avatar URL.
 */
package com.aldatra.imquestion;

import com.google.gson.Gson;
import com.zalvotia.utils.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.aldatra.imquestion.item.QQInfo;

class QqUserInfoListener implements IUiListener {

    final QqLoginListener loginListener;

    QqUserInfoListener(QqLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onComplete(Object o) {
        loginListener.login.qqInfo = new Gson().fromJson(o.toString(), QQInfo.class);
        LogUtils.log("qqInfo " + o);
        // Reads the openid from qqToken, which QqLoginListener set earlier; the login type key is
        // qq_id.
        Login.loginWithThirdParty(loginListener.login, "qq_id", loginListener.login.qqToken.openid, loginListener.login.qqInfo.nickname, loginListener.login.qqInfo.figureurl_qq_2);
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
