/*
 * Supplies RongIM with a display name and avatar, taken from the asker of the question held by the
 * given ChatClickListener.
 */
package com.aldatra.imquestion.receive;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class ChatUserInfoProvider implements RongIM.UserInfoProvider {
  private final ChatClickListener chatClickListener;

  ChatUserInfoProvider(ChatClickListener chatClickListener) {
    this.chatClickListener = chatClickListener;
  }

  @Override
  public UserInfo getUserInfo(String userId) {
    if (chatClickListener.item.getUserAvatar() != null && (chatClickListener.item.getUserAvatar().contains("http://") || chatClickListener.item.getUserAvatar().contains("https://")))
      return new UserInfo(String.valueOf(chatClickListener.item.getUserId()), chatClickListener.item.getUserName(), Uri.parse(chatClickListener.item.getUserAvatar()));
    else
      return new UserInfo(String.valueOf(chatClickListener.item.getUserId()), chatClickListener.item.getUserName(),
          Uri.parse("http://cms.app.example/upload/" + chatClickListener.item.getUserAvatar()));
  }
}
