/*
 * Drives the sign-in, registration, password reset, password setting, third-party sign-in, guest
 * browsing and sign-out screens under Robolectric against the stub backend in the inherited
 * backend field. The tests check started activities, dialogs, toasts, field errors and the
 * UserSession singleton. Each test opens a screen with open, acts with type and click, and then
 * reaches the next screen with follow or polls with waitUntil, because backend replies arrive
 * after the click returns. The JVM-wide cookie jar is replaced before each test, and small helpers
 * read the latest dialog's text, read a field's error and advance the main looper's clock.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.MyAccountActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.me.WalletActivity;
import com.aldatra.imquestion.me.MeFragment;
import com.aldatra.imquestion.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.time.Duration;

/** Sign-in, register, password, third-party sign-in, browsing, sign-out. */
public class AuthJobsTest extends JobTestBase {

    /** A new app process holds no session cookie. */
    @Before
    public void newCookieJar() {
        // CookieHandler.setDefault is JVM-wide. Without a fresh CookieManager, a session cookie
        // kept from an earlier test would still be sent to the backend, and a test meant to start
        // signed out could act as a signed-in user.
        CookieHandler.setDefault(new CookieManager());
    }

    /**
     * Returns the text of the most recently created dialog, or an empty string when there is none
     * or it is no longer showing. Callers can then use contains without a null check, and the text
     * of a dismissed dialog does not count as shown.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Polls instead of asserting once, because the server's reply, and the dialog it opens, come
     * after the click has returned. The expected text goes into the wait's description.
     */
    private static void waitForDialog(String text) {
        waitUntil("dialog " + text, () -> dialogText().contains(text));
    }

    /**
     * Reads the inline error that the screen's validation put on a TextView; getError gives null
     * when the field shows none.
     */
    private static CharSequence error(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    /** Lets the screen's one-second timer tick n times. */
    private static void seconds(int n) {
        // Each step moves the main looper's clock on by one second and runs whatever became due,
        // so n steps give a once-a-second timer n ticks. For example, 60 steps take the code
        // button from 120 to 60.
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * The flag picks the Login button that is clicked. True opens Register for a new account;
     * false opens the same Register class in its forgotten-password mode, as the title and button
     * checks in the tests show.
     */
    private static Register openRegister(boolean register) {
        Login login = open(Login.class);
        click(login, register ? R.id.register : R.id.forget_password);
        return follow(login, Register.class);
    }

    /**
     * Types the phone, asks for a code and waits until the stub backend has recorded a code for
     * that phone, then returns it. Tests can then type the real code without any SMS.
     */
    private static String requestCode(Register register, String phone) {
        type(register, R.id.phone, phone);
        click(register, R.id.v_code_get);
        waitUntil("the SMS code", () -> backend.lastSmsCode(phone) != null);
        return backend.lastSmsCode(phone);
    }


    @Test
    public void signInWithPhoneAndPasswordOpensHome() {
        // The password assertion below relies on signIn signing in with abc12345.
        NewHomeActivity home = signIn("13800000301", "老张", 0);
        UserSession session = UserSession.getInstance(app());
        assertEquals("老张", session.getUser().getName());
        assertEquals("abc12345", session.getPassword());
        // sig is read from the session's string store. A non-empty value shows that the sign-in
        // kept the signature from the reply.
        assertFalse(session.getString("sig").isEmpty());
        assertTrue(home.config.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        backend.addUser("13800000302", "abc12345", "老李", 0);
        Login login = open(Login.class);
        type(login, R.id.phone, "13800000302");
        type(login, R.id.password, "wrong123");
        click(login, R.id.login);
        // The wrong password fails on the server, so its error text arrives in a dialog. No
        // activity is started and no session is stored.
        waitForDialog("手机号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
    }


    @Test
    public void registerWithSmsCodeOpensHome() {
        Register register = openRegister(true);
        // Opening with the register flag gives this title; the reset test opens the same class and
        // expects a different title.
        assertEquals("注册", register.getTitle().toString());
        String code = requestCode(register, "13800000401");
        type(register, R.id.v_code, code);
        type(register, R.id.name, "小明");
        type(register, R.id.password, "abc12345");
        click(register, R.id.next);
        // follow returns the screen that Register started; reaching NewHomeActivity means
        // registering also signed the user in.
        follow(register, NewHomeActivity.class);
        // userId gives -1 for an unknown phone, so a positive id proves the backend created the
        // account.
        assertTrue(backend.userId("13800000401") > 0);
        assertEquals("小明", UserSession.getInstance(app()).getUser().getName());
    }

    @Test
    public void codeButtonCountsDown120SecondsThenAllowsAnotherCode() {
        Register register = openRegister(true);
        requestCode(register, "13800000402");
        TextView button = (TextView) register.findViewById(R.id.v_code_get);
        assertEquals("120秒后重试", button.getText().toString());
        assertFalse(button.isEnabled());
        seconds(60);
        assertEquals("60秒后重试", button.getText().toString());
        // Stopping one tick short checks that the button is still disabled just before the end, so
        // an off-by-one in the countdown shows up here.
        seconds(59);
        assertFalse(button.isEnabled());
        seconds(1);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void codeForARegisteredPhoneShowsTheServerMessageAndFreesTheButton() {
        // The phone is registered beforehand, so the backend refuses to send it a code. The button
        // must go back to its idle label and be enabled instead of staying in countdown.
        backend.addUser("13800000403", "abc12345", "老赵", 0);
        Register register = openRegister(true);
        type(register, R.id.phone, "13800000403");
        click(register, R.id.v_code_get);
        waitForDialog("该手机号已注册");
        TextView button = (TextView) register.findViewById(R.id.v_code_get);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void codeButtonAsksForAValidPhoneFirst() {
        Register register = openRegister(true);
        // Seven digits do not match the phone format, so the check fails on the device: the field
        // gets an error, no request is made and the button stays enabled.
        type(register, R.id.phone, "1380000");
        click(register, R.id.v_code_get);
        assertEquals("手机号格式不正确", error(register, R.id.phone));
        assertTrue(register.findViewById(R.id.v_code_get).isEnabled());
    }

    @Test
    public void registerRefusesANicknameOfNineCharacters() {
        Register register = openRegister(true);
        type(register, R.id.phone, "13800000404");
        type(register, R.id.v_code, "123456");
        // Nine characters exceed the eight-character limit. The refusal is a toast shown before
        // any request, so the backend still has no user for the phone (-1).
        type(register, R.id.name, "一二三四五六七八九");
        type(register, R.id.password, "abc12345");
        click(register, R.id.next);
        assertEquals("昵称的长度不能大于8个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, backend.userId("13800000404"));
    }

    @Test
    public void registerRefusesAnEmojiInTheNickname() {
        Register register = openRegister(true);
        type(register, R.id.phone, "13800000405");
        type(register, R.id.v_code, "123456");
        // The escaped surrogate pair is a single emoji character, which the nickname check refuses
        // with a toast.
        type(register, R.id.name, "小\uD83D\uDE00");
        type(register, R.id.password, "abc12345");
        click(register, R.id.next);
        assertEquals("不支持输入Emoji表情符号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithAWrongCodeShowsTheServerMessage() {
        Register register = openRegister(true);
        String code = requestCode(register, "13800000406");
        // Picks a code that cannot be the real one: whichever of the two fixed values the backend
        // did not send.
        type(register, R.id.v_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.name, "小红");
        type(register, R.id.password, "abc12345");
        click(register, R.id.next);
        waitForDialog("验证码错误");
        assertEquals(-1, backend.userId("13800000406"));
    }


    @Test
    public void resetPasswordWithSmsCodeOpensHomeAndTheNewPasswordSignsIn() {
        backend.addUser("13800000501", "old12345", "老陈", 0);
        Register reset = openRegister(false);
        assertEquals("找回密码", reset.getTitle().toString());
        assertEquals("确认登录", ((TextView) reset.findViewById(R.id.next)).getText().toString());
        assertFalse(reset.findViewById(R.id.name).isShown());
        String code = requestCode(reset, "13800000501");
        type(reset, R.id.v_code, code);
        type(reset, R.id.password, "new12345");
        click(reset, R.id.next);
        follow(reset, NewHomeActivity.class);
        assertEquals("new12345", UserSession.getInstance(app()).getPassword());

        // Signing in again from a fresh Login with the new password proves that the backend
        // changed it, not only the local session.
        Login login = open(Login.class);
        type(login, R.id.phone, "13800000501");
        type(login, R.id.password, "new12345");
        click(login, R.id.login);
        follow(login, NewHomeActivity.class);
    }


    @Test
    public void setPasswordForThePhoneOpensTheOldHome() {
        signIn("13800000601", "老周", 0);
        Intent intent = new Intent(app(), SetPassword.class).putExtra("phone", "13800000601");
        SetPassword setPassword = open(SetPassword.class, intent);
        assertFalse(setPassword.findViewById(R.id.phone).isEnabled());
        type(setPassword, R.id.password_1, "set12345");
        type(setPassword, R.id.password_2, "set12345");
        click(setPassword, R.id.submit);
        follow(setPassword, HomeActivity.class);
        assertTrue(dialogText().contains("重置密码成功"));
        assertEquals("13800000601", UserSession.getInstance(app()).getPhone());
        assertEquals("set12345", UserSession.getInstance(app()).getPassword());
    }

    @Test
    public void setPasswordRefusesTwoDifferentPasswords() {
        Intent intent = new Intent(app(), SetPassword.class).putExtra("phone", "13800000602");
        SetPassword setPassword = open(SetPassword.class, intent);
        type(setPassword, R.id.password_1, "set12345");
        type(setPassword, R.id.password_2, "set12346");
        click(setPassword, R.id.submit);
        // The mismatch is caught on the device and shown as the second field's error, so nothing
        // is started.
        assertEquals("两次输入的密码不一致", error(setPassword, R.id.password_2));
        assertNull(shadowOf(setPassword).getNextStartedActivity());
    }


    @Test
    public void weixinSignInWithoutWeChatSaysSo() {
        Login login = open(Login.class);
        click(login, R.id.weixin_login);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cancelledWeChatAnswerClosesTheEntryScreen() {
        // Builds the intent WeChat would deliver to the entry screen, with the error code this
        // test treats as a cancelled answer and the login state. The screen must finish without
        // starting anything or signing in.
        Intent answer = new Intent(app(), WXEntryActivity.class)
                .putExtra("_wxapi_baseresp_errcode", -2)
                .putExtra("_wxapi_sendauth_resp_state", "wechat_login");
        WXEntryActivity entry = open(WXEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
    }

    @Test
    public void cancelledQqSignInLeavesLoginAsItWas() {
        Login login = open(Login.class);
        click(login, R.id.qq_login);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
    }

    @Test
    public void cancelledWeiboSignInLeavesLoginAsItWas() {
        Login login = open(Login.class);
        click(login, R.id.weibo);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
    }


    @Test
    public void lookOpensHomeWithoutAnAccount() {
        Login login = open(Login.class);
        click(login, R.id.look);
        NewHomeActivity home = follow(login, NewHomeActivity.class);
        assertFalse(home.config.isLoggedIn());
        click(home, R.id.sixin);
        click(home, R.id.me);
        assertEquals("未知用户", ((TextView) home.findViewById(R.id.tv_me_user_name)).getText().toString());
        // What needs an account gets the server's 401, which signs the guest in first.
        click(home, R.id.rl_me_money);
        // The follow calls are nested: home starts WalletActivity, then the wallet starts Login
        // once the backend refuses its call.
        follow(follow(home, WalletActivity.class), Login.class);
    }

    @Test
    public void registerShowsTheServiceAgreement() {
        // The agreement is a bundled asset page loaded into a WebView, and the action bar's back
        // arrow finishes the screen.
        Register register = openRegister(true);
        click(register, R.id.ll_accept_service);
        Listen listen = follow(register, Listen.class);
        assertEquals("服务协议", ((TextView) listen.findViewById(R.id.tv_actionbar_title)).getText().toString());
        assertEquals("file:///android_asset/listen.html",
                shadowOf((WebView) listen.findViewById(R.id.webview)).getLastLoadedUrl());
        click(listen, R.id.iv_actionbar_back);
        assertTrue(listen.isFinishing());
    }


    @Test
    public void signOutFromMyAccountShowsLogin() {
        NewHomeActivity home = signIn("13800001201", "老吴", 0);
        MyAccountActivity account = openMyAccount(home);
        click(account, R.id.tv_exit_login);
        Login login = follow(account, Login.class);
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
        assertTrue(home.isFinishing());
        assertTrue(account.isFinishing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signOutFromTheOldPersonCenterShowsLogin() {
        signIn("13800001203", "老冯", 0);
        HomeActivity oldHome = open(HomeActivity.class);
        click(oldHome, R.id.person_center);
        PersonCenter center = follow(oldHome, PersonCenter.class);
        click(center, R.id.logout);
        follow(center, Login.class);
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
        assertTrue(center.isFinishing());
    }

    @Test
    public void serverSessionGoneSignsOutToLogin() {
        // Replacing the cookie jar drops the session cookie only on the app side. The next call
        // reaches the server without it and is refused, and the app must then sign out and finish
        // its screens.
        NewHomeActivity home = signIn("13800001202", "老郑", 0);
        MyAccountActivity account = openMyAccount(home);
        // The server no longer knows the session the app holds.
        CookieHandler.setDefault(new CookieManager());
        click(account, R.id.rl_nick_name);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(account, Login.class);
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
        assertTrue(home.isFinishing());
        assertTrue(account.isFinishing());
    }

    /**
     * The me tab is a fragment, so the account row is reached through the fragment manager.
     * findFirst().get() throws NoSuchElementException if clicking me added no MeFragment.
     */
    private static MyAccountActivity openMyAccount(NewHomeActivity home) {
        click(home, R.id.me);
        MeFragment me = (MeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        me.getView().findViewById(R.id.ll_my_account).performClick();
        return follow(home, MyAccountActivity.class);
    }
}
