/*
 * Finishes the sign-in chain: it reads urlSig from the wx/sig reply, stores it in the session and
 * only then calls the caller's callback, which is null for autoLogin and thirdLogin. A reply that
 * is not JSON or lacks urlSig goes to onError with code -1, which shows a toast.
 */
package com.aldatra.imquestion.util;

import android.app.Activity;
import android.widget.Toast;

import com.aldatra.imquestion.conf.UserSession;
import com.zalvotia.utils.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the sig of wx/sig and hands it to the caller of the sign-in.
 */
class SigCallback extends ApiClient.ResponseHandler {
    final Activity activity;
    final LoginActions.LoginCallback callback;

    SigCallback(Activity activity, LoginActions.LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        try {
            String sig = new JSONObject(data).getString("urlSig");
            UserSession.getInstance(activity).setUrlSig(sig);
            if (callback != null) {
                callback.onSuccess(sig);
            }
        } catch (JSONException e) {
            onError(-1, "登陆失败,请重新登陆");
        }
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
