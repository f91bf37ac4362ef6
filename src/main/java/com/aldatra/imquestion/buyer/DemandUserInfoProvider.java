/*
 * RongIM user info provider for the answerer of a dialog item: whatever user id is requested, it
 * returns that id paired with the answer's user name and avatar.
 */
package com.aldatra.imquestion.buyer;

import android.net.Uri;

import com.aldatra.imquestion.item.AnswerItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class DemandUserInfoProvider implements RongIM.UserInfoProvider {
    final BuyerDemandDialog owner;
    final AnswerItem item;

    DemandUserInfoProvider(BuyerDemandDialog buyerdemanddialog, AnswerItem answeritem) {
        owner = buyerdemanddialog;
        item = answeritem;
    }

    @Override
    public UserInfo getUserInfo(String s)
    {
        String userName;
        // relative avatar paths are resolved against the upload host
        if (item.getUserAvatar() == null || item.getUserAvatar().contains("http://") || item.getUserAvatar().contains("https://")){
            userName = item.getUserName();
            // A null avatar gives a null portrait, and a full http or https URL is parsed
            // unchanged.
            return new UserInfo(s, userName, item.getUserAvatar() == null ? null : Uri.parse(item.getUserAvatar()));
        }
        userName = item.getUserName();
        // Any other value, e.g. avatars/7.png, becomes the upload host prefix followed by that
        // path.
        return new UserInfo(s, userName, Uri.parse("http://cms.app-uploads.example/upload/" + item.getUserAvatar()));
    }
}
