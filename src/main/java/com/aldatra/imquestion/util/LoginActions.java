package com.aldatra.imquestion.util;

import android.app.Activity;
import android.content.Intent;

import com.aldatra.imquestion.QuestionDetail;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.QuestionItem;
import com.zalvotia.utils.ApiClient;

/**
 * Signs the stored user in again (the server session lives only in memory) and fetches the iLive
 * sig afterwards.
 */
public class LoginActions {

    public interface LoginCallback {
        void onSuccess(String sig);
    }

    /** Phone sign-in with the stored phone and password, nothing to call back. */
    public static void autoLogin(Activity activity) {
        phoneLogin(activity, null);
    }

    /** Sign-in with the stored WeChat or QQ identity. */
    public static void thirdLogin(Activity activity) {
        UserSession session = UserSession.getInstance(activity);
        ApiClient client = new ApiClient(activity, "json/third_login");
        client.putParam("type", session.getThirdPartyType());
        client.putParam("id", session.getThirdPartyId());
        client.putParam("name", session.getThirdPartyName());
        client.putParam("avatar", session.getThirdPartyAvatar());
        client.sendPost(new ReLoginCallback(activity, null));
    }

    public static void phoneLogin(Activity activity, LoginCallback callback) {
        UserSession session = UserSession.getInstance(activity);
        ApiClient client = new ApiClient(activity, "user/login");
        client.putParam("phone", session.getPhone());
        client.putParam("password", session.getPassword());
        client.sendPost(new ReLoginCallback(activity, callback));
    }

    /** Opens the question; the screen returns the edited item for request 11. */
    public static void openDetail(Activity activity, QuestionItem item) {
        Intent intent = new Intent(activity, QuestionDetail.class);
        intent.putExtra("item", item);
        activity.startActivityForResult(intent, 11);
    }
}
