/*
 * Checks the com.zalvotia behaviour the app's screens depend on, with each test starting from a
 * fresh cookie jar and app. A Reply handler records which ApiClient callback ran, and tests wait
 * on the main looper until it does. Field checks are driven through clicks on Login and Register.
 * The cache tests store a live reply and read it back.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.aldatra.imquestion.conf.UserSession;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;

/** The rules of com.zalvotia the jobs rest on: reply handling, input checks, the reply cache. */
public class LibraryRulesTest extends JobTestBase {

    /** A new app process holds no session cookie. */
    @Before
    public void newCookieJar() {
        // The default handler is process-wide and the JVM outlives each test's app, so replacing
        // it drops any cookie an earlier test's sign-in left.
        CookieHandler.setDefault(new CookieManager());
    }

    /** Records what ApiClient hands over. */
    static class Reply extends ApiClient.ResponseHandler {
        String data;
        /**
         * code stays null until a callback runs, which is what the tests wait on; onSuccess stores
         * 0 so a success is told apart from any error code.
         */
        Integer code;

        @Override
        public void onSuccess(String data) {
            this.data = data;
            code = 0;
        }

        @Override
        public void onError(int code, String data) {
            this.data = data;
            this.code = code;
        }
    }

    /**
     * Returns the error text set on the field, or null when the field carries none.
     */
    private static CharSequence error(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    // ---------------------------------------------------------------- ApiClient

    @Test
    public void successfulReplyHandsItsDataToOnSuccess() {
        backend.addUser("13800003001", "abc12345", "老孙", 0);
        ApiClient client = new ApiClient(open(Login.class), "user/login");
        client.putParam("phone", "13800003001");
        client.putParam("password", "abc12345");
        Reply reply = new Reply();
        client.sendPost(reply);
        waitUntil("the reply", () -> reply.code != null);
        assertEquals(0, (int) reply.code);
        assertTrue(reply.data.startsWith("{"));
        assertTrue(reply.data.contains("\"name\":\"老孙\""));
    }

    @Test
    public void negativeCodeHandsTheServerTextToOnError() {
        // This phone was never added to the backend, so the server's refusal text reaches onError
        // unchanged with code -1.
        ApiClient client = new ApiClient(open(Login.class), "user/login");
        client.putParam("phone", "13800003002");
        client.putParam("password", "abc12345");
        Reply reply = new Reply();
        client.sendPost(reply);
        waitUntil("the reply", () -> reply.code != null);
        assertEquals(-1, (int) reply.code);
        assertEquals("手机号或密码错误", reply.data);
    }

    @Test
    public void code401SignsTheUserOutToLogin() {
        // Saved credentials make the session signed in up front, so the final isLoggedIn check
        // shows the 401 handling cleared them.
        UserSession.getInstance(app()).saveCredentials("{\"id\":7,\"phone\":\"13800003003\"}", "abc12345");
        Login screen = open(Login.class);
        Reply reply = new Reply();
        new ApiClient(screen, "wx/sig").sendPost(reply);
        Intent[] next = new Intent[1];
        // Unlike follow, this takes the first started intent without filtering by screen and
        // checks its class afterwards.
        waitUntil("Login to be started", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Login.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("logout", false));
        // A null code means neither onSuccess nor onError was called for the 401.
        assertNull(reply.code);
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
    }

    // ---------------------------------------------------------------- InputUtils, as screens use it

    @Test
    public void emptyFieldIsMarkedAndNothingIsSent() {
        Login login = open(Login.class);
        // Only the phone is filled, so the check stops at the empty password, marks it and moves
        // focus there.
        type(login, R.id.phone, "13800003004");
        click(login, R.id.login);
        assertEquals("不能为空", error(login, R.id.password));
        assertTrue(login.findViewById(R.id.password).isFocused());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void phoneOfTenDigitsIsRefused() {
        Login login = open(Login.class);
        // Ten digits, one short of the eleven-digit numbers used elsewhere, so the phone field is
        // refused while the password passes.
        type(login, R.id.phone, "1380000300");
        type(login, R.id.password, "abc12345");
        click(login, R.id.login);
        assertEquals("手机号格式不正确", error(login, R.id.phone));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordOfFiveCharactersIsRefused() {
        Register register = open(Register.class);
        type(register, R.id.phone, "13800003005");
        type(register, R.id.v_code, "123456");
        type(register, R.id.name, "小孙");
        // Five characters, one below the 6-16 range named in the expected error.
        type(register, R.id.password, "abc12");
        click(register, R.id.next);
        assertEquals("密码长度应为6-16位", error(register, R.id.password));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- CacheManager

    @Test
    public void keptReplyIsReadBackByFetchCachedAsync() throws IOException {
        Login screen = open(Login.class);
        Reply fetched = new Reply();
        new ApiClient(screen, "keys/all_key_word").sendPost(fetched);
        waitUntil("the catalogue", () -> fetched.code != null);
        // The cache key is the same path the ApiClient below is built with, which is how
        // fetchCachedAsync finds the stored reply.
        CacheManager.getInstance(screen).put("keys/all_key_word", fetched.data);

        Reply cached = new Reply();
        new ApiClient(screen, "keys/all_key_word").fetchCachedAsync("", cached);
        waitUntil("the cached reply", () -> cached.code != null);
        assertEquals(0, (int) cached.code);
        assertEquals(fetched.data, cached.data);
    }

    @Test
    public void fetchCachedAsyncWithNothingKeptFails() {
        Reply cached = new Reply();
        new ApiClient(open(Login.class), "keys/nothing_kept").fetchCachedAsync("", cached);
        waitUntil("the cached reply", () -> cached.code != null);
        // With no entry under this key, fetchCachedAsync reports -1 through onError and passes no
        // data.
        assertEquals(-1, (int) cached.code);
        assertNull(cached.data);
    }
}
