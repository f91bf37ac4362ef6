/*
 * Opens a RongIM private chat with the author of one question. Before starting the chat it
 * registers a RongUserInfoProvider that resolves the author's id, and it sets the signed-in
 * UserSession user as the current chat user. It also asks RongIM to attach user info to messages.
 */
package com.aldatra.imquestion.adapter;

import android.net.Uri;
import android.view.View;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.QuestionItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class PrivateChatClickListener implements android.view.View.OnClickListener {
    private final QuestionListAdapter adapter;
    final QuestionItem item;

    PrivateChatClickListener(QuestionListAdapter _adapter, QuestionItem _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onClick(View v) {

        // With no RongIM instance, the tap does nothing.
        if (RongIM.getInstance() != null) {

            // The provider reads this listener's item, which is why item is package-visible.
            RongIM.setUserInfoProvider(new RongUserInfoProvider(this), true);

            UserSession session = UserSession.getInstance(adapter.context);

            // An avatar that already contains an http or https scheme is used as it is; any other
            // value is treated as a file name and gets the upload host prefix.
            if (session.getUser().getAvatar() != null && (session.getUser().getAvatar().contains("http://") || session.getUser().getAvatar().contains("https://"))) {
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse(session.getUser().getAvatar())));
            } else {
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse("http://cms.imagehost.example/upload/" + session.getUser().getAvatar())));
            }

            RongIM.getInstance().setMessageAttachedUserInfo(true);
            // The numeric author id is turned into a string because RongIM identifies chat targets
            // by string ids.
            RongIM.getInstance().startPrivateChat(adapter.context, "" + item.getUserId(), item.getUserName());
        }
    }
}
