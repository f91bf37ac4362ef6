/*
 * Receives the Weibo user-info response, parses it with the SDK's User.parse and passes the user
 * to Login.handleUser.
 */
package com.aldatra.imquestion;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;
import com.zalvotia.utils.StringUtils;

class WeiboUserListener implements RequestListener {

    final Login login;

    WeiboUserListener(Login login) {
        this.login = login;
    }

    @Override
    public void onComplete(String result) {
        // An empty response is skipped, so handleUser is not called.
        if (!StringUtils.isEmpty(result)) {
            User user = User.parse(result);
            login.handleUser(user);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // Exceptions are only printed; Login is not told.
        e.printStackTrace();
    }
}
