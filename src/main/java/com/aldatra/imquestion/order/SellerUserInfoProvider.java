/*
 * Supplies RongIM with user info built from the answer side of the activity's current orderItem.
 * The requested userId is not consulted, so every lookup returns the answer side's user.
 */
package com.aldatra.imquestion.order;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class SellerUserInfoProvider implements RongIM.UserInfoProvider {
    final OrderDetailActivity activity;

    SellerUserInfoProvider(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // An avatar with an http or https scheme is parsed as is; any other value gets the upload
        // prefix, so null becomes the prefix plus "null". The activity's orderItem must be loaded
        // before RongIM asks.
        if (activity.orderItem.answer.getUserAvatar() != null && (activity.orderItem.answer.getUserAvatar().contains("http://") || activity.orderItem.answer.getUserAvatar().contains("https://"))) {
            return new UserInfo(String.valueOf(activity.orderItem.answer.getUserId()),
                    activity.orderItem.answer.getUserName(),
                    Uri.parse(activity.orderItem.answer.getUserAvatar()));
        } else {
            return new UserInfo(String.valueOf(activity.orderItem.answer.getUserId()),
                    activity.orderItem.answer.getUserName(),
                    Uri.parse("http://images.example/upload/" + activity.orderItem.answer.getUserAvatar()));
        }
    }
}
