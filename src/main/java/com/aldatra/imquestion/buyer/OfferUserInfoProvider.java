/*
 * Supplies RongIM with a display name and portrait taken from one captured offer. The userId
 * argument is only copied into the result, so any id asked for gets this offer's name and avatar.
 */
package com.aldatra.imquestion.buyer;

import android.net.Uri;

import com.aldatra.imquestion.item.AnswerOfferItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class OfferUserInfoProvider implements RongIM.UserInfoProvider {
    final BuyerAnswerAdapter adapter;
    final AnswerOfferItem offer;

    OfferUserInfoProvider(BuyerAnswerAdapter adapter, AnswerOfferItem offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo;
        // Relative avatar paths are resolved against the upload directory
        if (this.offer.getAvatar() == null) {
            userInfo = new UserInfo(userId, this.offer.getUserName(), null);
        } else if (!this.offer.getAvatar().contains("http://") && !this.offer.getAvatar().contains("https://")) {
            userInfo = new UserInfo(userId, this.offer.getUserName(), Uri.parse("http://cms.qaservice.example/upload/" + this.offer.getAvatar()));
        } else {
            userInfo = new UserInfo(userId, this.offer.getUserName(), Uri.parse(this.offer.getAvatar()));
        }
        return userInfo;
    }
}
