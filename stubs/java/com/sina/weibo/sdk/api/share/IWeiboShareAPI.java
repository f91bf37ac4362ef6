/*
 * Stand-in for Sina Weibo SDK's share API (com.sina.weibo.sdk.api.share.IWeiboShareAPI). The Weibo
 * app is not installed here: see WeiboShareSDK.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean sendRequest(Activity activity, BaseRequest request);
}
