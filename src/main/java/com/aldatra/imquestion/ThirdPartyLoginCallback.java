/*
 * Completes a third-party login with the app server, keeping the login type, open id, nickname and
 * avatar captured when the request was made.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;

class ThirdPartyLoginCallback extends ApiClient.ResponseHandler {

    final Login login;
    final String loginType;
    final String openId;
    final String nickname;
    final String avatar;

    ThirdPartyLoginCallback(Login login, String loginType, String openId, String nickname, String avatar) {
        this.login = login;
        this.loginType = loginType;
        this.openId = openId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public void onSuccess(String result) {
        // User info and third-party details are stored and saved before onLoginSuccess runs.
        login.config.setUserInfo(result);
        login.config.saveThirdPartyLogin(loginType, openId, nickname, avatar);
        login.config.save();
        LogUtils.log("login type " + loginType + " " + result);
        login.onLoginSuccess();
        LogUtils.log("登录成功");
    }

    @Override
    public void onError(int code, String message) {
        // A failure is only logged; the user sees no message.
        LogUtils.log("登录失败" + message);
    }
}
