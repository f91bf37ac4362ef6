/*
 * Handles the outcome of connecting to the chat server. Success configures the chat features and
 * records the connected user; a rejected token starts a fresh token fetch; other errors are only
 * logged.
 */
package com.aldatra.imquestion.util;

import android.content.Context;

import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.conf.UserSession;

import io.rong.imlib.RongIMClient;

final class ChatConnectCallback extends RongIMClient.ConnectCallback {
    final Context appContext;

    ChatConnectCallback(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onSuccess(Object userId) {
        // The library delivers the user id as an Object, which is cast to String here.
        onConnected((String) userId);
    }

    @Override
    public void onTokenIncorrect() {
        LogUtils.log("--onTokenIncorrect");
        // A new token leads back to connectRong and another connection attempt using this callback
        // type, so each rejection repeats the fetch-and-connect cycle.
        ChatInitHelper.fetchRongToken(appContext);
    }

    public void onConnected(String userId) {//连接成功
        ChatInitHelper.initRongConfig(appContext);
        UserSession.getInstance(appContext).setLastUserId(userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        LogUtils.log("--onError" + errorCode);
    }
}
