/*
 * Handles the server's reply to the third-party login request. On success it dismisses the
 * progress dialog and stores the returned body as user info. It also saves the login type, id,
 * nickname and avatar that were sent, and marks the session refreshed. It then asks the activity
 * to fetch the URL signature, the last step of the chain. On error it only logs the message.
 */
package com.aldatra.imquestion.wxapi;

import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.LogUtils;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.conf.UserSession;

class ThirdLoginCallback extends ApiClient.ResponseHandler {

    final WXEntryActivity activity;
    final String loginType;
    final String thirdId;
    final String nickname;
    final String avatarUrl;

    ThirdLoginCallback(WXEntryActivity activity, String type, String id, String name, String avatar) {
        this.activity = activity;
        this.loginType = type;
        this.thirdId = id;
        this.nickname = name;
        this.avatarUrl = avatar;
    }

    @Override
    public void onSuccess(String body) {
        DialogManager.getInstance().dismissProgressDialog();
        UserSession session = UserSession.getInstance(activity);
        session.setUserInfo(body);
        // These values are the ones passed to the constructor, i.e. exactly what loginThirdParty
        // sent, not fields parsed from the reply.
        session.saveThirdPartyLogin(loginType, thirdId, nickname, avatarUrl);
        session.markRefreshed();
        LogUtils.log("登录成功 " + body);
        activity.fetchUrlSig();
        LogUtils.log("登录成功");
    }

    @Override
    public void onError(int errorCode, String msg) {
        LogUtils.log("登录失败" + msg);
    }
}
