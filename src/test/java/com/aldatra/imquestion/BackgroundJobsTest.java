/*
 * Exercises the app's background machinery under Robolectric. This covers pushes from the stub
 * backend and the broadcasts, notifications, red dots, dialogs and database rows they lead to; the
 * Rong and iLive sign-ins; the local database; and the ApiClient layer's progress, time-out,
 * offline and session handling. It also covers statistics and the speech component download. Other
 * users act through OtherUserSession calls, and effects that arrive off the main thread are
 * awaited with waitUntil. HeldServer stands between the app and the backend and holds connections
 * unanswered until release, which drives the time-out and cancel paths. The static offer queue on
 * NewHomeActivity is cleared before each test.
 */
package com.aldatra.imquestion;

import static com.aldatra.imquestion.ChatJobsTest.questionId;
import static com.aldatra.imquestion.ChatJobsTest.waitForNotification;
import static com.aldatra.imquestion.ChatJobsTest.waitForRong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.aldatra.imquestion.activity.MyAccountActivity;
import com.aldatra.imquestion.buyer.BuyerDemandDialog;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.conf.MyApplication;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.notificationReceiver.NotificationOrderReceiver;
import com.aldatra.imquestion.order.EvaluateDialog;
import com.aldatra.imquestion.order.OrderDetailActivity;
import com.aldatra.imquestion.order.OrderReceiveDialog;
import com.aldatra.imquestion.rong.PushReceiver;
import com.aldatra.imquestion.util.ChatInitHelper;
import com.aldatra.imquestion.util.JsonUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.zalvotia.conf.AppConfig;
import com.zalvotia.utils.ApiClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.database.QuestionDbHelper;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;

/** Pushes, broadcasts, the Rong and iLive sign-ins, the database, the HTTP layer, statistics, the APK download. */
public class BackgroundJobsTest extends JobTestBase {

    /** The home screen's queue of new offers is a static the app keeps for its process's life. */
    @Before
    public void emptyTheOfferQueue() {
        // answerQueue is static and lives as long as the JVM. Offers queued in one test would
        // otherwise still be there in the next and could change which dialog opens.
        NewHomeActivity.answerQueue.clear();
    }

    /** With the app in the background: each push type's broadcasts, notification, red dot and row. */
    @Test
    public void everyPushTypeReachesItsBroadcastsNotificationRedDotAndRow() {
        signIn("13700000001", "卖家", 0);
        int me = backend.userId("13700000001");
        waitForRong();
        String question = "{\"id\":7,\"content\":\"修电脑\",\"key_word_id\":3,\"user_id\":99,\"desc\":\"\",\"addr\":\"西湖区\","
                + "\"is_open\":1,\"user\":{\"id\":99,\"name\":\"买家\"}}";
        String answer = "{\"id\":8,\"question_id\":7,\"content\":\"我来\",\"user_id\":98,\"user\":{\"id\":98,\"name\":\"老李\"},"
                + "\"question\":" + question + "}";
        String order = "{\"id\":9,\"state\":\"TRADE_SUCCESS\"}";
        // Sends each covered push type in turn, all sharing the same question, answer and order
        // JSON. The checks that follow can then tell which types post a notification, which
        // broadcasts go out and which state changes.
        for (int type : new int[]{1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 100}) {
            backend.sendPush(me, "{\"type\":" + type + ",\"title\":\"推送" + type + "\",\"content\":\"内容" + type + "\","
                    + "\"question\":" + question + ",\"answer\":" + answer + ",\"order\":" + order + "}");
        }
        // Waits for the notification of type 100, the last one sent, before checking the rest;
        // this takes the pushes as handled in the order they were sent.
        waitForNotification(100);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are looked up by push type as their id. Every sent type has one except 4
        // and 9, which are checked to have none.
        for (int type : new int[]{1, 2, 3, 5, 6, 8, 10, 11, 100}) {
            assertNotNull("notification " + type, shadowOf(nm).getNotification(type));
        }
        assertNull(shadowOf(nm).getNotification(4));
        assertNull(shadowOf(nm).getNotification(9));
        // The type 1 text is built from the pushed question's content.
        assertEquals("嗨 秒回者 有一个修电脑需求等待抢单",
                shadowOf(nm).getNotification(1).extras.getCharSequence("android.text").toString());
        // The type 8 notification's content intent opens OrderDetailActivity with order id 9,
        // taken from the pushed order JSON.
        Intent order8 = shadowOf(shadowOf(nm).getNotification(8).contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), order8.getComponent().getClassName());
        assertEquals(9, order8.getIntExtra("orderId", 0));

        // Strips the common prefix from each broadcast action so the set holds short names.
        // containsAll still passes when other actions were sent as well.
        Set<String> sent = shadowOf((Application) app()).getBroadcastIntents().stream().map(Intent::getAction)
                .map(a -> a.replace("com.aldatra.imquestion.broadcast_", "")).collect(Collectors.toSet());
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("update_receive_question", "update_buyer_demanddetail",
                "update_home_prompt", "update_seller_answer", "update_seller_head", "order_sellser_receive",
                "update_me_hint_red", "update_me_seller_hint_red", "update_hint_red")));
        assertFalse(sent.contains("home_receive_order"));
        UserSession session = UserSession.getInstance(app());
        // Both order-state flags, buyer and seller, end up set. getNotifyPushItems(0) must return
        // exactly one stored push item.
        assertTrue(session.getOrderState());
        assertTrue(session.getOrderStateSeller());
        assertEquals(1, QuestionDbHelper.getInstance(app()).getNotifyPushItems(0).size());
    }

    /** With the app in front: a paid order, a confirmation and a new offer open their dialogs on home. */
    @Test
    public void inFrontPushesOpenTheirDialogsOnHome() {
        signIn("13700000011", "卖家", 0);
        // Counting the dialogs shown so far lets shownSince look only at dialogs opened
        // afterwards.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Makes the app the top task, so pushes are handled as if the user has the app on screen.
        appInFront();
        OtherUserSession seller = new OtherUserSession(backend, "13700000011");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13700000012", "买家");
        OtherUserSession rival = OtherUserSession.newUser(backend, "13700000013", "老李");
        waitForRong();
        // The buyer posts a demand, the seller answers, and the buyer turns the answer into an
        // order and pays from the balance. Paying is what pushes the paid order to this seller.
        int bought = questionId(buyer.call("json/add_question", "content", "修电脑", "addr", "西湖区"));
        int answer = ((JSONObject) seller.call("json/add_answer", "question_id", String.valueOf(bought))).optInt("id");
        JSONObject solved = (JSONObject) buyer.call("json/solve", "question_id", String.valueOf(bought), "answer_id", String.valueOf(answer));
        String orderId = String.valueOf(solved.optJSONObject("order").optInt("id"));
        buyer.call("pay/pay_with_balance", "order_id", orderId);
        waitUntil("the order dialog", () -> ChatJobsTest.shownSince(dialogs, OrderReceiveDialog.class) != null);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With the app in front, the paid-order push opens its dialog, and the check below shows
        // it posted no type 6 notification.
        assertNull(shadowOf(nm).getNotification(6));

        // Accepting and then confirming the service moves the order to the point where the
        // confirmation push opens EvaluateDialog.
        seller.call("pay/accept_order", "order_id", orderId, "is_accept", "true");
        buyer.call("pay/service_ok", "order_id", orderId);
        waitUntil("the evaluate dialog", () -> ChatJobsTest.shownSince(dialogs, EvaluateDialog.class) != null);

        // The seller now posts a demand of its own, so the rival's answer arrives as a new offer
        // and opens the offer dialog.
        int mine = questionId(seller.call("json/add_question", "content", "开锁", "addr", "西湖区"));
        rival.call("json/add_answer", "question_id", String.valueOf(mine), "content", "我来");
        waitUntil("the offer dialog", () -> ChatJobsTest.shownSince(dialogs, BuyerDemandDialog.class) != null);

        // Type 10 in front sends the service-pass broadcast, but, unlike the background test,
        // posts no notification.
        backend.sendPush(seller.id, "{\"type\":10,\"title\":\"服务已通过审核\",\"content\":\"修电脑\"}");
        waitUntil("the pass broadcast", () -> shadowOf((Application) app()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.aldatra.imquestion.broadcast_me_service_pass".equals(i.getAction())));
        assertNull(shadowOf(nm).getNotification(10));
    }

    /** While 停止接单 is on, new demands are dropped; later pushes still come. */
    @Test
    public void newDemandsAreDroppedWhileReceivingIsOff() {
        // The seller gets a keyword so that matching demands would reach it.
        NewHomeActivity home = signIn("13700000021", "卖家", 0);
        int me = backend.userId("13700000021");
        new OtherUserSession(backend, "13700000021").call("json/add_key_word", "key_word", "修电脑");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13700000022", "买家");
        click(home, R.id.message);
        // On the message tab, this row turns receiving off.
        click(home, R.id.ll_receive_order);
        waitForRong();
        buyer.call("json/add_question", "content", "修电脑", "addr", "西湖区");
        // The system message is a later push. Its type 5 notification shows that pushes are still
        // arriving, so the missing type 1 notification and the null push items afterwards reflect
        // a real drop, not a delay.
        backend.sendSystemMessage(me, "系统通知", "你好");
        waitForNotification(5);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(1));
        assertNull(QuestionDbHelper.getInstance(app()).getPushItemsByKeyWord("全部消息", 0));
    }

    /** A new demand is read out, unless 语音播报 is switched off in 我的账户. */
    @Test
    public void newDemandsAreSpokenUntilTheVoiceIsSwitchedOff() {
        // Gives the push receiver the application before any demand arrives. spokenForTests is
        // emptied so the count below covers only this test.
        PushReceiver.getInstance(app()).setApplication((MyApplication) app());
        SpeechSynthesizer.spokenForTests().clear();
        signIn("13700000031", "卖家", 0);
        OtherUserSession seller = new OtherUserSession(backend, "13700000031");
        seller.call("json/add_key_word", "key_word", "修电脑");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13700000032", "买家");
        waitForRong();
        buyer.call("json/add_question", "content", "修电脑", "addr", "西湖区");
        // Exactly one announcement is expected, built from the demand's content.
        waitUntil("the announcement", () -> SpeechSynthesizer.spokenForTests().size() == 1);
        assertEquals("秒回者 有一个修电脑的需求等待抢单", SpeechSynthesizer.spokenForTests().get(0));

        // The voice switch in MyAccountActivity turns the read-out off. cancelAll clears the first
        // demand's notification, so waitForNotification(1) then waits for the second one; by that
        // time the spoken count must still be 1.
        MyAccountActivity account = open(MyAccountActivity.class);
        click(account, R.id.tv_voice);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        buyer.call("json/add_question", "content", "修电脑", "addr", "滨江区");
        waitForNotification(1);
        assertEquals(1, SpeechSynthesizer.spokenForTests().size());
    }

    /** The home screen's red dots follow an accepted order, and its tab bar gives way to delete mode. */
    @Test
    public void homeFollowsRedDotsAndDeleteMode() {
        NewHomeActivity home = signIn("13700000061", "买家", 0);
        waitForRong();
        click(home, R.id.me);
        // A type 8 push carrying only an order id must raise both the home red hint and the me red
        // hint.
        backend.sendPush(backend.userId("13700000061"), "{\"type\":8,\"title\":\"卖家已接单\",\"content\":\"修电脑\",\"order\":{\"id\":3}}");
        waitForNotification(8);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_home_red_hint).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_red_hint).getVisibility());

        click(home, R.id.message);
        // Delete mode hides the tab bar and shows the delete bar; cancel brings the tab bar back.
        click(home, R.id.iv_delete);
        assertEquals(View.GONE, home.findViewById(R.id.ll_home_tab).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.delete).getVisibility());
        click(home, R.id.tv_cancel);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_tab).getVisibility());
    }

    /** On the open demand detail a new offer reloads the list, and posts no notification. */
    @Test
    public void aNewOfferReloadsTheOpenDemandWithoutNotifying() {
        signIn("13700000071", "买家", 0);
        OtherUserSession me = new OtherUserSession(backend, "13700000071");
        OtherUserSession rival = OtherUserSession.newUser(backend, "13700000072", "老李");
        waitForRong();
        JSONObject question = (JSONObject) me.call("json/add_question", "content", "搬家", "addr", "西湖区");
        // The detail screen takes the demand as a QuestionItem extra, made here by parsing the
        // backend's JSON reply with the app's Gson.
        Intent intent = new Intent(app(), DemandDetailActivity.class)
                .putExtra("item", JsonUtils.gson.fromJson(question.toString(), QuestionItem.class));
        DemandDetailActivity detail = open(DemandDetailActivity.class, intent);
        ListView offers = (ListView) detail.findViewById(R.id.detail_listview);
        rival.call("json/add_answer", "question_id", String.valueOf(questionId(question)), "content", "我来");
        // The list reaching one row shows the offer push reloaded it. The missing type 2
        // notification shows that the open screen stopped the notification.
        waitUntil("the offer", () -> ChatJobsTest.rows(offers) == 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(2));
    }

    /** NotificationOrderReceiver is registered for its action and reads the item. */
    @Test
    public void theOrderNotificationReceiverTakesItsBroadcast() {
        // An empty PushItem is enough to check that a NotificationOrderReceiver is registered for
        // the action. Idling the main looper then runs its onReceive, which must read the item
        // without throwing.
        Intent intent = new Intent(PushItem.BROADCAST_GET_SOLVE).putExtra("item", new PushItem());
        assertTrue(shadowOf((Application) app()).getReceiversForIntent(intent).stream()
                .anyMatch(r -> r instanceof NotificationOrderReceiver));
        app().sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** After sign-in the chat connects with the server's token and iLive signs in with the stored sig. */
    @Test
    public void signInConnectsTheChatAndLive() {
        signIn("13700000041", "小张", 0);
        int me = backend.userId("13700000041");
        waitForRong();
        // The chat's extension providers must be image, camera and location, in exactly that
        // order.
        assertEquals(Arrays.asList(ImageInputProvider.class, CameraInputProvider.class, LocationInputProvider.class),
                Arrays.stream(RongIM.getInstance().getExtendProviders()).map(Object::getClass).collect(Collectors.toList()));
        assertNotNull(RongIM.getLocationProvider());
        assertNotNull(RongIM.getConversationBehaviorListener());
        // Another user's text raising the unread count to 1 shows that the chat connection really
        // receives messages.
        OtherUserSession.newUser(backend, "13700000042", "老周").sendText(me, "在吗");
        waitUntil("the unread count", () -> UserSession.getInstance(app()).getUnreadMessageCount() == 1);

        UserSession session = UserSession.getInstance(app());
        assertFalse(session.getString("sig").isEmpty());
        // iLive is signed in, and its user id is the backend's user id as a string.
        assertTrue(session.iliveLoggedIn);
        assertEquals(String.valueOf(me), ILiveLoginManager.getInstance().getMyUserId());
    }

    /** A token the IM service refuses is fetched again, and the chat connects with the new one. */
    @Test
    public void aRefusedChatTokenIsFetchedAgain() {
        backend.addUser("13700000051", "abc12345", "小张", 0);
        // The backend first hands out a token the IM service refuses. The message arriving later
        // shows the app fetched a new token and connected with it.
        backend.expireImToken(backend.userId("13700000051"));
        Login login = open(Login.class);
        type(login, R.id.phone, "13700000051");
        type(login, R.id.password, "abc12345");
        click(login, R.id.login);
        follow(login, NewHomeActivity.class);
        waitForRong();
        OtherUserSession.newUser(backend, "13700000052", "老周").sendText(backend.userId("13700000051"), "在吗");
        waitUntil("the message", () -> UserSession.getInstance(app()).getUnreadMessageCount() == 1);
    }

    /** A chat token request that the server doesn't answer in time is reported. */
    @Test
    public void aChatTokenRequestThatTimesOutIsReported() throws Exception {
        // HeldServer does not answer, so the token request waits until it times out, and that must
        // end in a toast starting with the error text.
        try (HeldServer server = new HeldServer()) {
            AppConfig.getInstance().setBaseUrl(server.baseUrl());
            ChatInitHelper.fetchRongToken(app());
            waitUntil("the error toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error to init chat token"));
        }
    }

    /** The database imports the cities, keeps recent cities newest first, search history per user, and users for chat titles. */
    @Test
    public void theLocalDatabaseKeepsCitiesHistoryAndUsers() {
        signIn("13700000081", "小张", 0);
        QuestionDbHelper db = QuestionDbHelper.getInstance(app());
        assertFalse(db.getCities().isEmpty());
        assertTrue(db.searchCities("杭州").stream().anyMatch(c -> "杭州".equals(c.getName())));
        // Each save is followed by a wait until the clock has moved on, so every pick gets a later
        // time. The repeated city must collapse into one entry, and newest first gives 杭州 then 上海.
        for (String city : new String[]{"杭州", "上海", "杭州"}) {
            db.saveRecentCity(city);
            long saved = System.currentTimeMillis();
            waitUntil("a later pick", () -> System.currentTimeMillis() > saved);
        }
        assertEquals(Arrays.asList("杭州", "上海"), db.getRecentCityNames(0, 10));
        // Of the two saved entries, getSearchHistory("5") returns only the one saved with "5".
        // Clearing then leaves none.
        db.saveSearchHistory(1, "修电脑", "5", 1);
        db.saveSearchHistory(2, "开锁", "6", 1);
        assertEquals(1, db.getSearchHistory("5").size());
        db.clearSearchHistory();
        assertTrue(db.getSearchHistory("5").isEmpty());

        OtherUserSession friend = OtherUserSession.newUser(backend, "13700000082", "老周");
        // The friend's name saved in the local database becomes the title of the notification (id
        // 0) that their chat message posts.
        db.saveUser(friend.id, "老周", "a.png");
        waitForRong();
        friend.sendText(backend.userId("13700000081"), "在吗");
        assertEquals("老周", waitForNotification(0).extras.getString("android.title"));
    }

    /** Cancelling the progress dialog drops the reply of its call. */
    @Test
    public void cancellingTheProgressDialogDropsTheReply() throws Exception {
        signIn("13700000091", "买家", 0);
        int order = orderOf(new OtherUserSession(backend, "13700000091"), OtherUserSession.newUser(backend, "13700000092", "王师傅"));
        try (HeldServer server = new HeldServer()) {
            AppConfig.getInstance().setBaseUrl(server.baseUrl());
            // Counting dialogs first lets shownSince find the progress dialog that this screen
            // opens.
            int dialogs = ShadowDialog.getShownDialogs().size();
            OrderDetailActivity screen = open(OrderDetailActivity.class,
                    new Intent(app(), OrderDetailActivity.class).putExtra("orderId", order).putExtra("type", 1));
            Dialog progress = ChatJobsTest.shownSince(dialogs, android.app.ProgressDialog.class);
            assertTrue(texts(progress.getWindow().getDecorView()).contains("获取数据中..."));
            // Cancelling while HeldServer still holds the request, and releasing it only
            // afterwards, makes the reply arrive after the cancel. The screen must not show the
            // seller's name that the reply carries.
            progress.cancel();
            server.release();
            // Waits until no thread is inside PostRequestTask, so the late reply has been received
            // before the looper runs and the check is made.
            waitUntil("the call to end", BackgroundJobsTest::noCallRunning);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(texts(screen.getWindow().getDecorView()).contains("王师傅"));
        }
    }

    /** A call the server doesn't answer ends in the time-out dialog, whose 重连 gets the reply. */
    @Test
    public void aTimedOutCallIsRetriedFromItsDialog() throws Exception {
        signIn("13700000101", "买家", 0);
        int order = orderOf(new OtherUserSession(backend, "13700000101"), OtherUserSession.newUser(backend, "13700000102", "王师傅"));
        try (HeldServer server = new HeldServer()) {
            AppConfig.getInstance().setBaseUrl(server.baseUrl());
            OrderDetailActivity screen = open(OrderDetailActivity.class,
                    new Intent(app(), OrderDetailActivity.class).putExtra("orderId", order).putExtra("type", 1));
            // The held request makes ApiClient give up and show its time-out alert. Releasing
            // before pressing the positive button lets the retried call reach the backend and fill
            // the screen with the seller's name.
            waitUntil("the time-out dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "网络连接超时".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
            server.release();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            waitUntil("the order", () -> texts(screen.getWindow().getDecorView()).contains("王师傅"));
        }
    }

    /** Without a network a call only shows the offline toast; a lost session signs out. */
    @Test
    public void offlineCallsToastAndALostSessionSignsOut() {
        signIn("13700000111", "买家", 0);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes ApiClient show the offline toast when the screen opens its
        // call.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("orderId", 1).putExtra("type", 1));
        assertEquals("当前没有网络连接,请连接网络", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(network);
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        OrderDetailActivity screen = open(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("orderId", 1).putExtra("type", 1));
        Login login = follow(screen, Login.class);
        assertTrue(login.getIntent().getBooleanExtra("logout", false));
        assertNull(PreferenceManager.getDefaultSharedPreferences(app()).getString("sig", null));
    }

    /** checkNetwork's dialog opens the Wi-Fi settings, and 不再提醒 stops it. */
    @Test
    public void theNetworkDialogCanBeSilenced() {
        Feedback screen = open(Feedback.class);
        ApiClient client = new ApiClient(screen, "json/feedback");
        // A one-element array lets the anonymous listener set a flag that the test can read
        // afterwards.
        final boolean[] ignored = {false};
        client.setOnNetFailListener(new ApiClient.NetFailListener() {
            public void onNetError() {
            }

            public void onNetRetry() {
            }

            public void onNetIgnored() {
                ignored[0] = true;
            }
        });
        // The positive button of the first dialog opens the Wi-Fi settings. The neutral button of
        // the second stores not_remind as false, after which the third call shows no dialog and
        // calls onNetIgnored instead.
        client.checkNetwork();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络木有连接", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        client.checkNetwork();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("not_remind", true));
        // Resetting clears the latest alert, so the null check below means the third call opened
        // none.
        ShadowAlertDialog.reset();
        client.checkNetwork();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ignored[0]);
    }

    /** Baidu statistics record the pages shown (Pgyer's crash reporting is a stand-in that does nothing). */
    @Test
    public void statisticsRecordThePagesShown() throws Exception {
        // Setting up and pausing Feedback gives the statistics one page shown. The test polls the
        // session file under the app's files directory until it names the Feedback page.
        Robolectric.buildActivity(Feedback.class).setup().pause();
        File session = new File(app().getFilesDir(), "__local_last_session.json");
        waitUntil("the page in Baidu's session", () -> session.isFile() && read(session).contains("\"n\":\"Feedback\""));
    }

    /**
     * A demand read out without the speech component installed offers the component; the
     * maker's downloader fetches it with a progress dialog and offers to install it.
     */
    @Test
    public void theSpeechComponentIsDownloadedAndOfferedForInstall() throws Exception {
        // The property gives the URL of the component to fetch. Clearing it in finally keeps it
        // from reaching later tests, even when an assertion fails.
        System.setProperty("iflytek.componentUrl", "http://download.example/SpeechService.apk");
        try {
            NewHomeActivity home = offerTheSpeechComponent("13700000192", "13700000193");
            int before = ShadowDialog.getShownDialogs().size();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil("the install prompt", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains("下载完成是否安装?"));
            Dialog progress = ChatJobsTest.shownSince(before, android.support.v7.app.AlertDialog.class);
            assertTrue(texts(progress.getWindow().getDecorView()).contains("下载中"));
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent install = shadowOf(home).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertEquals("SpeechService.apk", apk.getName());
            byte[] bytes = java.nio.file.Files.readAllBytes(apk.toPath());
            assertTrue(bytes.length > 0 && bytes[0] == 'P' && bytes[1] == 'K');
        } finally {
            System.clearProperty("iflytek.componentUrl");
        }
    }

    /** A download of the speech component that fails closes its progress dialog. */
    @Test
    public void aSpeechComponentDownloadThatFailsClosesItsProgress() {
        // A URL whose file does not exist makes the download fail; the test checks only that the
        // progress dialog opened and was then dismissed.
        System.setProperty("iflytek.componentUrl", "http://download.example/SpeechService.missing");
        try {
            offerTheSpeechComponent("13700000194", "13700000195");
            int before = ShadowDialog.getShownDialogs().size();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Dialog progress = ChatJobsTest.shownSince(before, android.support.v7.app.AlertDialog.class);
            assertTrue(texts(progress.getWindow().getDecorView()).contains("下载中"));
            waitUntil("the progress to close", () -> !progress.isShowing());
        } finally {
            System.clearProperty("iflytek.componentUrl");
        }
    }

    /** Signs the seller in and has the buyer's demand read out, which offers the speech component. */
    private static NewHomeActivity offerTheSpeechComponent(String seller, String buyer) {
        // Gives the receiver the application it needs to read a demand out. The seller's keyword
        // makes the buyer's demand reach the seller and be read, which leads to the download
        // offer.
        PushReceiver.getInstance(app()).setApplication((MyApplication) app());
        NewHomeActivity home = signIn(seller, "卖家", 0);
        new OtherUserSession(backend, seller).call("json/add_key_word", "key_word", "修电脑");
        OtherUserSession asker = OtherUserSession.newUser(backend, buyer, "买家");
        waitForRong();
        asker.call("json/add_question", "content", "修电脑", "addr", "西湖区");
        waitUntil("the download offer", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否下载"));
        return home;
    }

    /**
     * Returns an empty string when the file cannot be read, so a polling predicate keeps returning
     * false instead of throwing while the file is missing or being written.
     */
    private static String read(File f) {
        try {
            return new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** An order of the buyer for the seller's answer; returns its id. */
    static int orderOf(OtherUserSession buyer, OtherUserSession seller) {
        // Posts the buyer's demand and the seller's answer, then has the buyer turn it into an
        // order and returns the id from the solve reply. No payment is made.
        int question = questionId(buyer.call("json/add_question", "content", "搬家", "addr", "西湖区"));
        int answer = ((JSONObject) seller.call("json/add_answer", "question_id", String.valueOf(question))).optInt("id");
        return ((JSONObject) buyer.call("json/solve", "question_id", String.valueOf(question), "answer_id",
                String.valueOf(answer))).optJSONObject("order").optInt("id");
    }

    /** No ApiClient call is waiting for its reply. */
    private static boolean noCallRunning() {
        // Scans the stacks of all live threads for a PostRequestTask frame. It is a snapshot, so a
        // call that starts just after the scan is not seen.
        return Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals("com.zalvotia.utils.PostRequestTask")));
    }

    /**
     * A server that holds the connections it takes, unanswered, until release(); from then on it
     * passes them, held ones too, to the stub backend, as a server that was slow to answer.
     */
    private static final class HeldServer implements AutoCloseable {
        private final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        private final List<Socket> held = new ArrayList<>();
        /**
         * passing and held are guarded by this instance's monitor. The lambda's synchronized
         * (this) is this HeldServer, the same lock that release and close take. A socket accepted
         * during release is therefore either drained from held or passed directly, never left
         * behind.
         */
        private boolean passing;

        HeldServer() throws IOException {
            // The accept loop runs until close closes the listening socket, which makes accept
            // throw and ends the thread.
            Thread accepting = new Thread(() -> {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        synchronized (this) {
                            if (passing) {
                                pass(client);
                            } else {
                                held.add(client);
                            }
                        }
                    }
                } catch (IOException closed) {
                    // close() ends it.
                }
            });
            // The accept thread is a daemon, so a test that ends without close does not keep the
            // JVM alive.
            accepting.setDaemon(true);
            accepting.start();
        }

        String baseUrl() {
            return "https://127.0.0.1:" + socket.getLocalPort() + "/question/";
        }

        /**
         * From now on, new connections are passed at once, and those held so far are passed and
         * dropped from the list.
         */
        synchronized void release() throws IOException {
            passing = true;
            for (Socket client : held) {
                pass(client);
            }
            held.clear();
        }

        private static void pass(Socket client) throws IOException {
            // Each passed client gets its own connection to the stub backend's port and two copy
            // threads, one for each direction.
            Socket server = new Socket("127.0.0.1", backend.port());
            copy(client, server);
            copy(server, client);
        }

        private static void copy(Socket from, Socket to) {
            Thread copying = new Thread(() -> {
                try {
                    // Copies until the source reaches end of stream or fails. Closing both sockets
                    // then makes the opposite copy thread's read or write fail, so both threads
                    // end.
                    from.getInputStream().transferTo(to.getOutputStream());
                } catch (IOException ended) {
                    // Either side closed.
                }
                try {
                    from.close();
                    to.close();
                } catch (IOException ignored) {
                    // Already closed.
                }
            });
            copying.setDaemon(true);
            copying.start();
        }

        @Override
        public synchronized void close() throws IOException {
            // Closing the listening socket ends the accept thread. Held sockets are closed too,
            // while passed ones are left to their copy threads.
            socket.close();
            for (Socket client : held) {
                client.close();
            }
        }
    }

    /** The app is the top task, as when the user has it on screen. */
    private static void appInFront() {
        // Robolectric's ActivityManager shadow reports this single task, with NewHomeActivity on
        // top, to any code that asks for the running tasks.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), NewHomeActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }


}
