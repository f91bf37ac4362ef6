package com.aldatra.imquestion.adapter;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Answers every lookup with the author of one question. The userId argument is not consulted, so
 * after registration every requested id resolves to this author until another provider is set.
 */
class RongUserInfoProvider implements RongIM.UserInfoProvider {
    private final PrivateChatClickListener clickListener;

    RongUserInfoProvider(PrivateChatClickListener privateChatClickListener) {
        clickListener = privateChatClickListener;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo;
        if (clickListener.item.getUserAvatar() != null && clickListener.item.getUserAvatar().contains("http://")) {
            userInfo = new UserInfo(String.valueOf(clickListener.item.getUserId()), clickListener.item.getUserName(), Uri.parse(clickListener.item.getUserAvatar()));
        } else {
            userInfo = new UserInfo(String.valueOf(clickListener.item.getUserId()), clickListener.item.getUserName(), Uri.parse("http://cms.imagehost.example/upload/" + clickListener.item.getUserAvatar()));
        }
        return userInfo;
    }
}
