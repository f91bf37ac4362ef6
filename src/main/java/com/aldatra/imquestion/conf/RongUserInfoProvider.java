package com.aldatra.imquestion.conf;

import app.database.QuestionDbHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Chat names and avatars for any user id, from the users saved in the local database. An unknown
 * id gives null, and a screen that knows the user sets its own provider.
 */
class RongUserInfoProvider implements RongIM.UserInfoProvider {
    final MyApplication application;

    RongUserInfoProvider(MyApplication application) {
        this.application = application;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        return QuestionDbHelper.getInstance(application).getUserInfo(userId);
    }
}
