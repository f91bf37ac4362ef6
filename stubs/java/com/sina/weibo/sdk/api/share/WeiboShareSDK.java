/*
 * Stand-in for Sina Weibo SDK's share factory (com.sina.weibo.sdk.api.share.WeiboShareSDK). Plain
 * stand-in of a share service that is not there: the API behaves as with Weibo not installed,
 * registerApp and sendRequest return false and nothing is sent.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new AbsentWeibo();
    }

    private static class AbsentWeibo implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            return false;
        }
    }
}
