package com.aldatra.imquestion.directMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class UserInfoProviderImpl implements RongIM.UserInfoProvider {
  final DirectMessageFragment fragment;

   UserInfoProviderImpl(DirectMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public UserInfo getUserInfo(String userId) {
    // the user info is fetched asynchronously through the fragment's handler
    android.os.Message msg = new android.os.Message();
    // MessageHandler reacts only to this code.
    msg.what = DirectMessageFragment.MESSAGE_UPDATE;
    msg.obj = userId;
    fragment.handler.sendMessage(msg);
    // Returning null defers the answer. UserInfoRequestCallback supplies it later through
    // refreshUserInfoCache.
    return null;
  }
}
