/*
 * Supplies RongIM with the question author's name and avatar for any requested user id. The id
 * passed in is used as given, while the name and avatar always come from the stored UserItem.
 */
package com.aldatra.imquestion.buyer;

import android.net.Uri;

import com.aldatra.imquestion.item.UserItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class HeadDemandUserInfoProvider implements RongIM.UserInfoProvider {
    HeadDemandUserInfoProvider(HeadDemandChatClickListener listener, UserItem u) {
        this.outer = listener;
        this.user = u;
    }

    final HeadDemandChatClickListener outer;
    final UserItem user;

    @Override
    public UserInfo getUserInfo(String userId) {
        String name;
        // A null or bare avatar name gets the upload base prefix, so "a.jpg" becomes the prefix
        // plus "a.jpg".
        if ((user.getAvatar() == null) || (!(user.getAvatar().contains("http://") || user.getAvatar().contains("https://")))) {
            name = user.getName();
            UserInfo userinfo = new UserInfo(userId, name, Uri.parse("http://img.example/upload/" + user.getAvatar()));
            return userinfo;
        } else {
            name = user.getName();
            UserInfo userinfo = new UserInfo(userId, name, Uri.parse(user.getAvatar()));
            return userinfo;
        }
    }
}
