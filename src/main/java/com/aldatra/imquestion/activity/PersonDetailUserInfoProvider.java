/*
 * Gives RongIM the name and avatar for a chat target, taken from the profile in
 * PersonDetailActivity's user field; the requested id is used only to label the result.
 */
package com.aldatra.imquestion.activity;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class PersonDetailUserInfoProvider implements RongIM.UserInfoProvider {
    final PersonDetailActivity activity;

    PersonDetailUserInfoProvider(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserInfo getUserInfo(String targetUserId) {
        UserInfo info;
        if (activity.user.getAvatar() != null && (activity.user.getAvatar().contains("http://")
                || activity.user.getAvatar().contains("https://"))) {
            info = new UserInfo(targetUserId, activity.user.getName(), Uri.parse(activity.user.getAvatar()));
        } else {
            info = new UserInfo(targetUserId, activity.user.getName(), Uri
                    .parse("http://static.example/upload/" + activity.user.getAvatar()));
        }
        return info;
    }
}
