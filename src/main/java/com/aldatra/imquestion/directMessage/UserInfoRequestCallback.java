/*
 * Handles the json/get_user_info reply for one user id. Gson parses the JSON into a UserItem, and
 * its name and avatar go into RongIM's user-info cache under the id stored at construction. The
 * avatar follows the same rule as the current user's in DirectMessageFragment: full http(s) URLs
 * are used as is, and anything else gets the upload path in front.
 */
package com.aldatra.imquestion.directMessage;

import android.net.Uri;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.UserItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class UserInfoRequestCallback extends ApiClient.ResponseHandler {
  final DirectMessageFragment fragment;

  final String userId;

   UserInfoRequestCallback(DirectMessageFragment fragment, String userId) {
    this.fragment = fragment;
    this.userId = userId;
  }

  @Override
  public void onError(int code, String message) {
  }

  @Override
  public void onSuccess(String result) {
    Gson gson = new Gson();
    UserItem user = gson.fromJson(result, UserItem.class);
    if (user.getAvatar() != null && (user.getAvatar().contains("http://") || user.getAvatar().contains("https://"))) {
      RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, user.getName() ,Uri.parse( user.getAvatar())));
    } else {
      RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, user.getName() ,Uri.parse("http://cms.questions.example/upload/"+ user.getAvatar())));
    }
  }

}
