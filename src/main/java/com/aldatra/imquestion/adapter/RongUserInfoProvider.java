package com.aldatra.imquestion.adapter;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Answers lookups for the author of one question. Any other userId is answered with null, so
 * only the author's id resolves to this author while this provider is registered.
 */
class RongUserInfoProvider implements RongIM.UserInfoProvider {
    private final PrivateChatClickListener clickListener;

    RongUserInfoProvider(PrivateChatClickListener privateChatClickListener) {
        clickListener = privateChatClickListener;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        if (!String.valueOf(clickListener.item.getUserId()).equals(userId)) {
            return null;
        }
        UserInfo userInfo;
        if (clickListener.item.getUserAvatar() != null && (clickListener.item.getUserAvatar().contains("http://") || clickListener.item.getUserAvatar().contains("https://"))) {
            userInfo = new UserInfo(String.valueOf(clickListener.item.getUserId()), clickListener.item.getUserName(), Uri.parse(clickListener.item.getUserAvatar()));
        } else {
            userInfo = new UserInfo(String.valueOf(clickListener.item.getUserId()), clickListener.item.getUserName(), Uri.parse("http://cms.imagehost.example/upload/" + clickListener.item.getUserAvatar()));
        }
        return userInfo;
    }
}
