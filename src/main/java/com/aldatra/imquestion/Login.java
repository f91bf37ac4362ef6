/*
 * Handles sign-in. A phone number and password are posted to user/login, while WeChat, QQ and
 * Weibo each run their SDK's own flow, and the Weibo account is then posted to json/third_login.
 * When the screen is opened with logout set, onCreate first clears the user, the live and chat
 * sessions and every other tracked activity. QQ and Weibo hand their answers back through
 * onActivityResult, which passes them to the handlers that qqLogin and weibo use.
 */
package com.aldatra.imquestion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.MyApplication;
import com.aldatra.imquestion.item.QQInfo;
import com.aldatra.imquestion.item.QQToken;

import java.util.ArrayList;

import io.rong.imkit.RongIM;

/**
 * 登录: phone and password, WeChat, QQ or Weibo, or browsing without an account. Opened with
 * "logout"=true after a sign-out or a 401, it first ends the old session.
 */
public class Login extends MyActivity {

    /**
     * Keys for the QQ, WeChat and Weibo SDKs; the Weibo key and redirect URL go together into
     * AuthInfo in weibo().
     */
    static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.password)
    EditText password;

    /**
     * Created in onCreate and used by both qqLogin and onActivityResult, together with
     * qqLoginListener.
     */
    Tencent tencent;
    QQToken qqToken;
    QQInfo qqInfo;
    QqLoginListener qqLoginListener;
    /**
     * Set only when weibo() runs, so onActivityResult checks it for null before handing the result
     * on.
     */
    SsoHandler ssoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        setTitle("登录");
        // The old session is ended before the QQ client and listener are created for the new
        // sign-in.
        if (getIntent().getBooleanExtra("logout", false)) {
            logout();
        }
        tencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        qqLoginListener = new QqLoginListener(this);
    }

    /**
     * Ends the old session: the user, the live and chat connections, and every other screen.
     */
    private void logout() {
        config.clearUser();
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveEmptyCallback(this));
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
        }
        // Iterates over a copy so the application's list can change while activities finish; this
        // screen is skipped so it stays open.
        for (Activity activity : new ArrayList<>(((MyApplication) getApplication()).getActivityList())) {
            if (activity != this) {
                activity.finish();
            }
        }
    }

    public void login() {
        // Stops silently here when either field is empty or the phone number fails
        // InputUtils.isPhone.
        if (InputUtils.hasEmpty(phone, password))
            return;
        if (!InputUtils.isPhone(phone))
            return;
        ApiClient apiClient = new ApiClient(this, "user/login");
        apiClient.putParam("phone", phone);
        apiClient.putParam("password", password);
        apiClient.postFormAsync("登录中...", new LoginSuccessCallback(this));
    }

    /**
     * After any sign-in the live signature is fetched; UrlSigCallback stores it and opens home.
     */
    void onLoginSuccess() {
        new ApiClient(this, "wx/sig").postFormAsync("登陆中...", new UrlSigCallback(this));
    }

    public void look() {
        openActivity(NewHomeActivity.class);
    }

    public void register() {
        Intent intent = new Intent(this, Register.class);
        intent.putExtra("is_register", true);
        startActivity(intent);
    }

    public void forgetPassword() {
        Intent intent = new Intent(this, Register.class);
        intent.putExtra("is_register", false);
        startActivity(intent);
    }

    /**
     * WeChat answers in WXEntryActivity, which accepts only the state "wechat_login".
     */
    public void weixinLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        // The app is registered with WeChat before the request; a false result from sendReq is
        // reported to the user as WeChat not installed.
        api.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        if (!api.sendReq(req)) {
            showToast("未安装微信");
        }
    }

    public void qqLogin() {
        // Requests scope all; the outcome reaches qqLoginListener, which is also passed the
        // activity result in onActivityResult.
        tencent.login(this, "all", qqLoginListener);
    }

    public void weibo() {
        // A new handler on each tap, kept in the field so onActivityResult can deliver the result
        // to it.
        ssoHandler = new SsoHandler(this, new AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, "all"));
        ssoHandler.authorize(new WeiboAuthCallback(this));
    }

    void handleUser(User user) {
        // Weibo accounts are sent with type weibo_id, the string id, the screen name and the large
        // avatar.
        loginWithThirdParty(this, "weibo_id", user.idstr, user.screen_name, user.avatar_large);
    }

    static void loginWithThirdParty(Login login, String type, String openId, String nickname, String avatar) {
        ApiClient client = new ApiClient(login, "json/third_login");
        client.putParam("type", type);
        client.putParam("id", openId);
        client.putParam("name", nickname);
        client.putParam("avatar", avatar);
        // Uses sendPost instead of postFormAsync, so no progress text is given; the callback
        // receives the same five values that were sent.
        client.sendPost(new ThirdPartyLoginCallback(login, type, openId, nickname, avatar));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the QQ SDK, and to Weibo's handler as well once weibo() has created
        // it.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
