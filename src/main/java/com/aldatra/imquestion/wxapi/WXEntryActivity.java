/*
 * Finishes WeChat login when the WeChat SDK delivers an auth result to this activity. A successful
 * result whose state is "wechat_login" starts a chain of requests, each launched from the previous
 * request's callback. The chain exchanges the code for an access token, fetches the WeChat profile
 * with that token and openid, logs in to the app's server with the profile, then fetches a URL
 * signature. Any other result just finishes the activity. The progress dialog shown at the start
 * is also dismissed in onDestroy.
 */
package com.aldatra.imquestion.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.LogUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.WeixinTokenModel;
import com.aldatra.imquestion.util.WeChatAuthUrls;

public class WXEntryActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // The response is rebuilt from the intent extras; an errCode of 0 is the SDK's success
        // code.
        SendAuth.Resp response = new SendAuth.Resp(intent.getExtras());
        if (response.errCode == 0) {
            String authCode = response.code;
            String state = response.state;
            // Only the "wechat_login" state continues; a null or different state falls through to
            // finish().
            if (state != null && state.equals("wechat_login")) {
                fetchAccessToken(authCode);
                // Returning here keeps the activity open while the token request and its callbacks
                // run.
                return;
            }
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A result delivered to an instance that is already running is handled the same way as one
        // delivered in onCreate.
        handleIntent(intent);
    }

    private void fetchAccessToken(String code) {
        DialogManager.getInstance().showProgressDialog(this, "加载中...");
        // The request target is the complete token URL built from the code and set through
        // setBaseUrl.
        ApiClient client = new ApiClient(this, "");
        client.setBaseUrl(WeChatAuthUrls.getAccessTokenUrl(code));
        client.sendPost(new WeixinTokenCallback(this));
    }

    void fetchWeixinUserInfo(WeixinTokenModel tokenModel) {
        ApiClient client = new ApiClient(this, "");
        // The token and openid both come from the token reply parsed in WeixinTokenCallback.
        client.setBaseUrl(WeChatAuthUrls.getUserInfoUrl(tokenModel.access_token, tokenModel.openid));
        client.sendPost(new WeixinUserInfoCallback(this));
    }

    void loginThirdParty(String type, String thirdId, String name, String headUrl) {
        LogUtils.log("third login type is " + type + " id is " + thirdId + " name is " + name + " avatar is " + headUrl);
        // The type, id, name and avatar parameters are also kept by ThirdLoginCallback, so they
        // can be saved to the session if the login succeeds.
        ApiClient client = new ApiClient(this, "json/third_login");
        client.putParam("type", type);
        client.putParam("id", thirdId);
        client.putParam("name", name);
        client.putParam("avatar", headUrl);
        client.sendPost(new ThirdLoginCallback(this, type, thirdId, name, headUrl));
    }

    final void fetchUrlSig() {
        // This step uses postFormAsync, which takes its own progress message, unlike the sendPost
        // calls above.
        new ApiClient(this, "wx/sig").postFormAsync("登陆中...", new WeixinSigCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Clears any progress dialog the login chain left showing before the activity goes away.
        DialogManager.getInstance().dismissProgressDialog();
        super.onDestroy();
    }
}
