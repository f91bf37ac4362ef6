/*
 * Refreshes the places the avatar appears once an upload succeeds. The header image is loaded from
 * the new URL, and the cached user's avatar becomes the file's name. RongIM's user cache then gets
 * a UserInfo whose portrait is the upload path plus that name, and a broadcast asks listeners to
 * redraw the user head. Errors only toast the server message.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.ApiClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;

class MyAccountAvatarCallback extends ApiClient.ResponseHandler {
    final MyAccountActivity activity;
    final String url;
    final File file;

    MyAccountAvatarCallback(MyAccountActivity activity, String url, File file) {
        this.activity = activity;

        this.url = url;
        this.file = file;
    }

    @Override
    public void onSuccess(String result) {
        ImageLoader.getInstance().displayImage(url, activity.civMyHeadIcon, activity.displayOptions);
        // Only the bare file name is stored; full addresses are rebuilt from the upload base plus
        // this name, as the next line does.
        activity.config.getUser().avatar = file.getName();
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(activity.config.getUserId()), activity.config.getUser().name, Uri.parse("http://cms.app.example/upload/" + activity.config.getUser().avatar)));
        activity.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_me_user_head"));
        activity.showToast(result);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.showToast(errorMsg);
    }
}
