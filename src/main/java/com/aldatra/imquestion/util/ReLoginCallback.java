/*
 * Continues a sign-in chain: on success it saves the returned user text into the session, marks
 * the session refreshed and requests the sig, passing the caller's callback on to SigCallback. On
 * failure it only shows the server's message, and the callback is not called.
 */
package com.aldatra.imquestion.util;

import android.app.Activity;
import android.widget.Toast;

import com.aldatra.imquestion.conf.UserSession;
import com.zalvotia.utils.ApiClient;

/**
 * Stores the user a sign-in returned, then asks wx/sig for the iLive sig.
 */
class ReLoginCallback extends ApiClient.ResponseHandler {
    final Activity activity;
    final LoginActions.LoginCallback callback;

    ReLoginCallback(Activity activity, LoginActions.LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String user) {
        UserSession session = UserSession.getInstance(activity);
        session.setUserInfo(user);
        session.markRefreshed();
        new ApiClient(activity, "wx/sig").sendPost(new SigCallback(activity, callback));
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
