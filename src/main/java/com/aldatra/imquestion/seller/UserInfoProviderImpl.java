/*
 * Supplies RongIM with display info and always returns the single answerer it was built with,
 * under whatever id is requested. An avatar containing an http or https scheme is used as is; any
 * other value, null included, is appended to the fixed upload base URL.
 */
package com.aldatra.imquestion.seller;

import android.net.Uri;

import com.aldatra.imquestion.item.UserItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class UserInfoProviderImpl implements RongIM.UserInfoProvider {
    final AnswerListAdapter adapter;
    final UserItem user;

    UserInfoProviderImpl(AnswerListAdapter adapter, UserItem user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public UserInfo getUserInfo(String s) {
        UserInfo info;
        if (user.getAvatar() != null && (user.getAvatar().contains("http://")
                || user.getAvatar().contains("https://"))) {
            info = new UserInfo(s, user.getName(),
                    Uri.parse(user.getAvatar()));
        } else {
            info = new UserInfo(s, user.getName(),
                    Uri.parse("http://cms.questions.example/upload/" + user.getAvatar()));
        }
        return info;
    }
}
