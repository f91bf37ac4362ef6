/*
 * Opens a private RongIM chat with the question's author and inserts a rich card describing the
 * question into that conversation. It registers a user-info provider for the author, sets the
 * current user's info with an absolute avatar URL, and starts the chat. It then builds the card
 * from the question's content, its description or address, and an image. It stops early when
 * RongIM has no instance or the question has no user.
 */
package com.aldatra.imquestion.buyer;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.UserItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

class HeadDemandChatClickListener implements View.OnClickListener {
    HeadDemandChatClickListener(HeadDemandView view) { this.view = view; }

    final HeadDemandView view;

    @Override
    public void onClick(View v) {
        UserItem user = view.question.user;

        if (RongIM.getInstance() == null || user == null) {
            return;
        }

        // Registered before the chat opens so RongIM can resolve the author's name and avatar;
        // true lets RongIM cache that info.
        RongIM.UserInfoProvider p = new HeadDemandUserInfoProvider(this, user);
        RongIM.setUserInfoProvider(p, true);
        String targetName = user.getName();

        UserSession session = UserSession.getInstance(view.activity);

        String avatar = session.getUser().getAvatar();
        // Avatars without an http or https scheme are bare names and get the upload base prefix,
        // so "a.jpg" becomes the prefix plus "a.jpg". An empty avatar gives a null portrait.
        if (!TextUtils.isEmpty(avatar) && !avatar.contains("http://") && !avatar.contains("https://")) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse("http://img.example/upload/" + avatar)));
        } else {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar)));
        }
        // Makes RongIM attach the current user's info to the messages it sends.
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        // The author's id is the chat target, and a blank author name falls back to a default
        // title.
        RongIM.getInstance().startPrivateChat(view.activity, user.id + "", TextUtils.isEmpty(targetName) ? "hello" : targetName);

        String image;
        // Only the first '|'-separated image name is used, so "x.jpg|y.jpg" gives x.jpg. Without
        // images the author's avatar is used, prefixed unless it is already a full URL.
        if (view.question.images != null) {
            String[] imgs = view.question.images.split("\\|");
            image = "http://img.example/upload/" + imgs[0];
        } else {
            image = view.question.getUserAvatar() != null && (view.question.getUserAvatar().contains("http://") || view.question.getUserAvatar().contains("https://")) ? view.question.getUserAvatar() : "http://img.example/upload/" + view.question.getUserAvatar();
        }

        // An empty description falls back to the address as the card's link text.
        String url = view.question.getDesc().equals("") ? view.question.getAddr() : view.question.getDesc();
        RichContentMessage message = RichContentMessage.obtain(view.question.getContent(), url, image);
        // The extra has the form 0*<author id>*questionId=<question id>, for example
        // 0*15*questionId=42.
        String key = "0" + "*" + view.question.getUserId() + "*" + "questionId=" + view.question.id;
        message.setExtra(key);

        String userId = view.question.user.id + "";
        // Stored in the local private conversation as sent by the current user;
        // RichMessageCallback receives the outcome.
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, userId,
                view.userConfig.getUserId() + "", message, new RichMessageCallback(this, message, user));

    }
}
