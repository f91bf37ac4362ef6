/*
 * Supplies RongIM with user info built from the question side of the activity's current orderItem.
 * The requested userId is not consulted, so every lookup returns the question side's user.
 */
package com.aldatra.imquestion.order;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class QuestionUserInfoProvider implements RongIM.UserInfoProvider {
    final OrderDetailActivity activity;

    QuestionUserInfoProvider(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // An avatar with an http or https scheme is parsed as is; any other value gets the upload
        // prefix, so null becomes the prefix plus "null". The activity's orderItem must be loaded
        // before RongIM asks.
        if (activity.orderItem.question.getUserAvatar() != null && (activity.orderItem.question.getUserAvatar().contains("http://") || activity.orderItem.question.getUserAvatar().contains("https://"))) {
            return new UserInfo(String.valueOf(activity.orderItem.question.getUserId()),
                    activity.orderItem.question.getUserName(),
                    Uri.parse(activity.orderItem.question.getUserAvatar()));
        } else {
            return new UserInfo(String.valueOf(activity.orderItem.question.getUserId()),
                    activity.orderItem.question.getUserName(),
                    Uri.parse("http://images.example/upload/" + activity.orderItem.question.getUserAvatar()));
        }
    }
}
