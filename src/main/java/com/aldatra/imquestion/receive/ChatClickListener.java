/*
 * When a question row's message button is tapped, this registers a user-info provider for the
 * asker and sets the signed-in user's identity. It then opens a private RongIM chat with the asker
 * and inserts a rich-content card describing the question into that conversation.
 * ChatUserInfoProvider reads this listener's item to answer user lookups. ChatSendCallback
 * receives the inserted message and records it in UserSession.
 */
package com.aldatra.imquestion.receive;

import android.net.Uri;
import android.view.View;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.QuestionItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

class ChatClickListener implements View.OnClickListener {
  private final ReceiveAdapter adapter;
  final QuestionItem item;

  ChatClickListener(ReceiveAdapter adapter, QuestionItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // Without a RongIM instance the tap does nothing.
    if (RongIM.getInstance() != null) {
      RongIM.setUserInfoProvider(new ChatUserInfoProvider(this), true);
      UserSession session = UserSession.getInstance(adapter.context);
      if (session.getUser().getAvatar() != null && (session.getUser().getAvatar().contains("http://") || session.getUser().getAvatar().contains("https://")))
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse(session.getUser().getAvatar())));
      else
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()),
            session.getUser().getName(), Uri.parse("http://cms.app.example/upload/" + session.getUser().getAvatar())));
      RongIM.getInstance().setMessageAttachedUserInfo(true);
      RongIM.getInstance().startPrivateChat(adapter.context, item.getUserId() + "", item.getUserName());

      String imageURL;
      // The card image is the first '|'-separated entry of images, so "a.jpg|b.jpg" gives the
      // upload prefix plus a.jpg. Without images it falls back to the asker's avatar, resolved the
      // same way as above.
      if (item.images != null)
        imageURL = "http://cms.app.example/upload/" + item.images.split("\\|")[0];
      else if (item.getUserAvatar() != null && (item.getUserAvatar().contains("http://") || item.getUserAvatar().contains("https://")))
        imageURL = item.getUserAvatar();
      else
        imageURL = "http://cms.app.example/upload/" + item.getUserAvatar();
      // An empty description falls back to the address. getDesc() must not return null here.
      String description = item.getDesc().equals("") ? item.getAddr() : item.getDesc();
      RichContentMessage rich = RichContentMessage.obtain(item.getContent(), description, imageURL);

      // The extra has the form 0*<userId>*questionId=<id>; for example, asker 42 and question 7
      // give 0*42*questionId=7.
      rich.setExtra("0*" + item.getUserId() + "*questionId=" + item.id);
      Message message = Message.obtain(item.getUserId() + "", Conversation.ConversationType.PRIVATE, rich);
      UserSession session1 = UserSession.getInstance(adapter.context);
      // Stores the card locally in the asker's private conversation with the current user as
      // sender. The callback then saves the result into the session.
      RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, item.getUserId() + "", session1.getUserId() + "", rich, new ChatSendCallback(this, session1, rich));
    }
  }
}
