/*
 * Once the server accepts a new nickname, shows it on screen and stores it on the cached user. It
 * then refreshes RongIM's user cache with the new name and the existing avatar path, and
 * broadcasts so the user head can be redrawn. A failure only shows a toast.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.net.Uri;

import com.zalvotia.utils.ApiClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class MyAccountNicknameCallback extends ApiClient.ResponseHandler {
    final MyAccountActivity activity;
    final String nickName;

    MyAccountNicknameCallback(MyAccountActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.showToast("修改昵称失败");
    }

    @Override
    public void onSuccess(String result) {
        activity.tvNickName.setText(nickName);
        activity.config.getUser().name = nickName;
        // The UserInfo reads the name back from the cached user, so the assignment above must come
        // first.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(activity.config.getUserId()), activity.config.getUser().name, Uri.parse("http://cms.app.example/upload/" + activity.config.getUser().avatar)));
        activity.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_me_user_head"));
        activity.showToast("修改昵称成功");
    }
}
