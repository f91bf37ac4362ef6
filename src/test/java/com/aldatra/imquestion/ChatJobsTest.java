/*
 * Drives the app under Robolectric through the ways of opening a private chat, and through the
 * conversation list, chat extensions, system messages and unread counts. Each check covers both
 * the screens and what other accounts receive. Most tests sign in a local account, create peer
 * accounts as OtherUserSession objects against the shared backend, and have those peers post
 * demands, answers or texts. They then tap through the UI and use waitUntil to block until
 * asynchronous results appear. The static helpers at the end find views, buttons, dialogs,
 * notifications and the next started ChatActivity, so that one screen leads to the next.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.MeMessageActivity;
import com.aldatra.imquestion.activity.MyServiceActivity;
import com.aldatra.imquestion.activity.PersonDetailActivity;
import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.buyer.BuyerDemandDialog;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.order.OrderDetailActivity;
import com.aldatra.imquestion.rong.AMAPLocationActivity;
import com.aldatra.imquestion.seller.DemandSellerDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.rong.imkit.RongIM;

/** Private chat, the conversation list, chat extras, system messages, unread counts. */
public class ChatJobsTest extends JobTestBase {

    /** The home screen's queue of new offers is a static the app keeps for its process's life. */
    @Before
    public void emptyTheOfferQueue() {
        // Without this, offers queued by an earlier test in the same run would still be present
        // when a later test starts.
        NewHomeActivity.answerQueue.clear();
    }

    /** From the 接单 list: the chat opens with the demand card, which goes out with the first message. */
    @Test
    public void sellerChatsWithTheAskerOfAReceivedDemand() {
        NewHomeActivity home = signIn("13900000001", "卖家", 0);
        // A second session on the signed-in phone number lets the test call server endpoints as
        // the same user that the UI shows.
        OtherUserSession seller = new OtherUserSession(backend, "13900000001");
        // Registering the keyword lets the buyer's matching demand reach this seller, and the wait
        // for notification 1 below depends on that.
        seller.call("json/add_key_word", "key_word", "修电脑");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13900000002", "买家");
        // questionId reads que_id from the reply, so the value can later be compared with the
        // string extra on the detail screen.
        int questionId = questionId(buyer.call("json/add_question", "content", "修电脑", "addr", "西湖区"));
        // Waiting for the notification first means the demand is already on the server when the
        // list loads.
        waitForNotification(1);
        click(home, R.id.message);
        ListView list = (ListView) home.findViewById(R.id.receive_listview);
        // The list fills asynchronously, so the test polls until exactly one row exists instead of
        // reading it at once.
        waitUntil("the demand in the list", () -> list.getCount() == 1);
        // getView builds a row from the adapter, so clicking its message icon runs the listener
        // that the adapter attaches to it.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.iv_message).performClick();
        ChatActivity chat = followChat(home);
        // The chat is opened through a conversation URI, and its targetId query parameter must be
        // the asker's id.
        assertEquals(String.valueOf(buyer.id), chat.getIntent().getData().getQueryParameter("targetId"));
        // The demand card renders its content in square brackets, so finding the bracketed text
        // shows that the card was inserted.
        waitUntil("the card", () -> texts(chat.getWindow().getDecorView()).contains("[修电脑]"));
        ListView messages = (ListView) find(chat, ListView.class);
        // Position 0 of the message list is the card; tapping it must open the seller-side detail
        // carrying the same question id.
        messages.getAdapter().getView(0, null, messages).performClick();
        DemandSellerDetailActivity demand = follow(chat, DemandSellerDetailActivity.class);
        assertEquals(String.valueOf(questionId), demand.getIntent().getStringExtra("questionId"));

        ((EditText) find(chat, EditText.class)).setText("你好,我能修");
        // clickButton idles the main looper after the click, so the send has already been
        // dispatched when the wait below starts.
        clickButton(chat, "发送");
        // The buyer must receive exactly two messages from this seller: the card, and then the
        // typed text.
        waitUntil("the buyer to get card and text", () -> buyer.received(seller.id).size() == 2);
        List<String> got = buyer.received(seller.id);
        // The card goes out as an RC:ImgTextMsg whose payload carries a questionId parameter, and
        // it is asserted to arrive before the text.
        assertTrue(got.get(0), got.get(0).startsWith("RC:ImgTextMsg") && got.get(0).contains("questionId="));
        assertTrue(got.get(1), got.get(1).contains("你好,我能修"));

        chat.onBackPressed();
        // Idling runs whatever the back press posted to the main looper before the session state
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the chat is left, no pending message id stays recorded in the session; it reads 0.
        assertEquals(0, UserSession.getInstance(app()).getPendingMessageId());
        // None of the stored messages with the buyer may have a negative message id.
        assertTrue(RongIM.getInstance().getMessages(String.valueOf(buyer.id)).stream().noneMatch(m -> m.getMessageId() < 0));
    }

    /** From the seller's demand detail: the asker from the header, another seller from the answers. */
    @Test
    public void sellerChatsFromTheDemandDetail() {
        NewHomeActivity home = signIn("13900000011", "卖家", 0);
        OtherUserSession seller = new OtherUserSession(backend, "13900000011");
        seller.call("json/add_key_word", "key_word", "修水管");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13900000012", "买家");
        OtherUserSession rival = OtherUserSession.newUser(backend, "13900000013", "老李");
        int question = questionId(buyer.call("json/add_question", "content", "修水管", "addr", "西湖区"));
        // The rival's answer gives the detail screen exactly one answer row to tap later.
        rival.call("json/add_answer", "question_id", String.valueOf(question), "content", "我来");
        waitForNotification(1);
        click(home, R.id.message);
        ListView list = (ListView) home.findViewById(R.id.receive_listview);
        waitUntil("the demand in the list", () -> list.getCount() == 1);
        // Tapping the row itself, not its message icon, opens the seller-side demand detail.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DemandSellerDetailActivity detail = follow(home, DemandSellerDetailActivity.class);
        ListView answers = (ListView) detail.findViewById(R.id.detail_listview);
        // rows() leaves out header and footer views, so a count of 1 means only the rival's answer
        // is listed.
        waitUntil("the rival's answer", () -> rows(answers) == 1);

        // The header's message icon targets the asker of the demand.
        detail.findViewById(R.id.iv_head_message).performClick();
        ChatActivity chat = followChat(detail);
        assertEquals(String.valueOf(buyer.id), chat.getIntent().getData().getQueryParameter("targetId"));
        waitUntil("the card", () -> texts(chat.getWindow().getDecorView()).contains("[修水管]"));

        // Index 1, not 0, because the adapter is header-wrapped. rows() reported 1 answer, but
        // position 0 is the header, so the first answer sits at position 1.
        answers.getAdapter().getView(1, null, answers).findViewById(R.id.iv_list_message).performClick();
        ChatActivity rivalChat = followChat(detail);
        assertEquals(String.valueOf(rival.id), rivalChat.getIntent().getData().getQueryParameter("targetId"));
        // The title parameter carries the other party's display name as registered on the backend.
        assertEquals("老李", rivalChat.getIntent().getData().getQueryParameter("title"));
    }

    /** From the buyer's demand detail: a seller who offers the service. */
    @Test
    public void buyerChatsWithASellerWhoOffersTheService() {
        signIn("13900000021", "买家", 0);
        OtherUserSession buyer = new OtherUserSession(backend, "13900000021");
        OtherUserSession seller = OtherUserSession.newUser(backend, "13900000022", "张师傅");
        seller.call("json/add_key_word", "key_word", "开锁");
        int question = questionId(buyer.call("json/add_question", "content", "开锁", "addr", "西湖区"));
        // The buyer-side detail is opened directly, with questionId passed as a String extra.
        Intent intent = new Intent(app(), DemandDetailActivity.class).putExtra("questionId", String.valueOf(question));
        DemandDetailActivity detail = open(DemandDetailActivity.class, intent);
        ListView offers = (ListView) detail.findViewById(R.id.detail_listview);
        waitUntil("the offer", () -> rows(offers) == 1);
        // As with the seller detail, position 1 skips the header to reach the only offer.
        offers.getAdapter().getView(1, null, offers).findViewById(R.id.iv_list_message).performClick();
        ChatActivity chat = followChat(detail);
        assertEquals(String.valueOf(seller.id), chat.getIntent().getData().getQueryParameter("targetId"));
        waitUntil("the card", () -> texts(chat.getWindow().getDecorView()).contains("[开锁]"));
        // Opening a chat with a card records the target in the session as pending, so it must be
        // the seller here.
        assertEquals(String.valueOf(seller.id), UserSession.getInstance(app()).getPendingTargetId());
        ListView messages = (ListView) find(chat, ListView.class);
        messages.getAdapter().getView(0, null, messages).performClick();
        // From the buyer's side the same card opens the buyer-side DemandDetailActivity, not the
        // seller-side one.
        assertEquals(String.valueOf(question), follow(chat, DemandDetailActivity.class).getIntent().getStringExtra("questionId"));
    }

    /** From an order's detail and from the other party's profile. */
    @Test
    public void buyerChatsWithTheSellerOfAnOrderAndFromTheSellersProfile() {
        signIn("13900000031", "买家", 0);
        OtherUserSession buyer = new OtherUserSession(backend, "13900000031");
        OtherUserSession seller = OtherUserSession.newUser(backend, "13900000032", "王师傅");
        int question = questionId(buyer.call("json/add_question", "content", "搬家", "addr", "西湖区"));
        // The reply to add_answer carries the new answer's id, which solve needs.
        int answer = ((org.json.JSONObject) seller.call("json/add_answer", "question_id", String.valueOf(question))).optInt("id");
        // Solving the question with that answer creates an order, and the reply holds it under the
        // key order.
        org.json.JSONObject solved = (org.json.JSONObject) buyer.call("json/solve", "question_id", String.valueOf(question),
                "answer_id", String.valueOf(answer));
        Intent intent = new Intent(app(), OrderDetailActivity.class)
                .putExtra("orderId", solved.optJSONObject("order").optInt("id")).putExtra("type", 1);
        OrderDetailActivity order = open(OrderDetailActivity.class, intent);
        // The seller's name appearing shows that the order has loaded, so the direct-message row
        // has data behind it.
        waitUntil("the order", () -> texts(order.getWindow().getDecorView()).contains("王师傅"));
        click(order, R.id.ll_directmessage_seller);
        ChatActivity chat = followChat(order);
        assertEquals(String.valueOf(seller.id), chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("王师傅", chat.getIntent().getData().getQueryParameter("title"));

        // The profile is opened with userId as an int extra, the same key and type checked in the
        // location test.
        PersonDetailOtherActivity profile = open(PersonDetailOtherActivity.class,
                new Intent(app(), PersonDetailOtherActivity.class).putExtra("userId", seller.id));
        waitUntil("the profile", () -> texts(profile.getWindow().getDecorView()).contains("王师傅"));
        click(profile, R.id.btn_send_msg);
        assertEquals(String.valueOf(seller.id), followChat(profile).getIntent().getData().getQueryParameter("targetId"));
    }

    /** The first dialog of the type shown after the first `before` ones (Robolectric keeps earlier tests' too), or null. */
    static Dialog shownSince(int before, Class<? extends Dialog> type) {
        // This list grows across the whole run, so earlier tests' dialogs are still in it.
        List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // subList skips the first before entries. For example, if 3 dialogs had been shown when
        // counting started, only indices 3 and up are searched. before must not exceed the current
        // size, or subList throws.
        return shown.subList(before, shown.size()).stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /** Waits for the Rong connect of the sign-in and the app's 500 ms to its unread listener. */
    static void waitForRong() {
        // Extension providers appearing in Rong is taken as the sign that the sign-in's connect
        // has finished.
        waitUntil("Rong connected", () -> RongIM.getInstance().getExtendProviders().length > 0);
        // idleFor advances the main looper's clock by 500 ms, so tasks posted with that delay
        // actually run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Waits for the notification of that id (a push's is its type). */
    static Notification waitForNotification(int id) {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The lambda can only report whether the notification exists, so the notification is
        // looked up again after the wait.
        waitUntil("notification " + id, () -> shadowOf(nm).getNotification(id) != null);
        // This returns the latest notification posted under the id, so a later notify with the
        // same id would replace what is returned here.
        return shadowOf(nm).getNotification(id);
    }

    /** The rows of a list without its header and footer views. */
    static int rows(ListView list) {
        // The cast holds only when the list has a header or footer, because ListView wraps its
        // adapter in HeaderViewListAdapter only then; otherwise it throws ClassCastException.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static int questionId(Object addQuestionReply) {
        // optInt returns 0 when que_id is missing, so a failed add_question shows up as a later
        // mismatch rather than as an exception here.
        return ((org.json.JSONObject) addQuestionReply).optInt("que_id");
    }

    /** From 我服务的 and from a profile opened with the user's id. */
    @Test
    public void sellerChatsFromTheDemandsServedAndFromAProfile() {
        signIn("13900000121", "卖家", 0);
        OtherUserSession seller = new OtherUserSession(backend, "13900000121");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13900000122", "买家");
        int question = questionId(buyer.call("json/add_question", "content", "修电脑", "addr", "西湖区"));
        // Answering the demand is what places it in this seller's served list.
        seller.call("json/add_answer", "question_id", String.valueOf(question), "content", "我来");
        MyServiceActivity served = open(MyServiceActivity.class);
        ListView list = (ListView) served.findViewById(R.id.my_listview);
        // The adapter may be null until the list first loads, so both the null check and the count
        // are polled.
        waitUntil("the demand served", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_message).performClick();
        ChatActivity chat = followChat(served);
        assertEquals(String.valueOf(buyer.id), chat.getIntent().getData().getQueryParameter("targetId"));

        // This profile screen is PersonDetailActivity, and it is opened with the buyer's id as an
        // int userId extra.
        PersonDetailActivity profile = open(PersonDetailActivity.class,
                new Intent(app(), PersonDetailActivity.class).putExtra("userId", buyer.id));
        waitUntil("the profile", () -> texts(profile.getWindow().getDecorView()).contains("买家"));
        click(profile, R.id.btn_send_msg);
        assertEquals(String.valueOf(buyer.id), followChat(profile).getIntent().getData().getQueryParameter("targetId"));
    }

    /** From the new-offer dialog on home: the offering seller, with the demand card. */
    @Test
    public void buyerChatsFromTheNewOfferDialog() {
        NewHomeActivity home = signIn("13900000131", "买家", 0);
        OtherUserSession buyer = new OtherUserSession(backend, "13900000131");
        OtherUserSession seller = OtherUserSession.newUser(backend, "13900000132", "张师傅");
        // Rong must be connected before the answer is posted, or the push that triggers the offer
        // dialog could be missed.
        waitForRong();
        int question = questionId(buyer.call("json/add_question", "content", "修手机", "addr", "西湖区"));
        // The dialog count is taken before the answer, so shownSince ignores every dialog shown
        // earlier.
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        seller.call("json/add_answer", "question_id", String.valueOf(question), "content", "我来");
        waitUntil("the offer dialog", () -> shownSince(dialogs, BuyerDemandDialog.class) != null);
        Dialog offer = shownSince(dialogs, BuyerDemandDialog.class);
        // The service button on the offer dialog starts the chat from the home activity.
        offer.findViewById(R.id.tv_buyer_service).performClick();
        ChatActivity chat = followChat(home);
        assertEquals(String.valueOf(seller.id), chat.getIntent().getData().getQueryParameter("targetId"));
        waitUntil("the card", () -> texts(chat.getWindow().getDecorView()).contains("[修手机]"));
        // Starting the chat must also dismiss the offer dialog.
        assertTrue(!offer.isShowing());
    }

    /** The 私信 tab lists a new conversation by the sender's name from the server, with its unread count. */
    @Test
    public void theConversationListShowsWhoWroteAndOpensTheChat() {
        NewHomeActivity home = signIn("13900000041", "小张", 0);
        OtherUserSession friend = OtherUserSession.newUser(backend, "13900000042", "老周");
        waitForRong();
        // There is no session object for the signed-in user, so its id is looked up by phone
        // number.
        friend.sendText(backend.userId("13900000041"), "在吗");
        click(home, R.id.sixin);
        ListView list = (ListView) find(home.findViewById(R.id.pager_direct), ListView.class);
        // The expected text joins the row's texts, each ending in a newline: the sender's server
        // name, the last text, and an unread count of 1.
        waitUntil("the conversation by name", () -> list.getCount() == 1
                && texts(list.getAdapter().getView(0, null, list)).equals("老周\n在吗\n1\n"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ChatActivity chat = followChat(home);
        assertEquals(String.valueOf(friend.id), chat.getIntent().getData().getQueryParameter("targetId"));
        // getUnreadCount(null) is the total across conversations, and opening the chat must bring
        // it back to 0.
        waitUntil("read", () -> RongIM.getInstance().getUnreadCount(null) == 0);
    }

    /** 私信 on a demand detail shows the unread badge and opens the 私信列表. */
    @Test
    public void theDemandDetailShowsUnreadChatsAndOpensTheList() {
        signIn("13900000051", "小张", 0);
        OtherUserSession me = new OtherUserSession(backend, "13900000051");
        OtherUserSession friend = OtherUserSession.newUser(backend, "13900000052", "老周");
        int question = questionId(me.call("json/add_question", "content", "家教", "addr", "西湖区"));
        DemandDetailActivity detail = open(DemandDetailActivity.class,
                new Intent(app(), DemandDetailActivity.class).putExtra("questionId", String.valueOf(question)));
        TextView badge = (TextView) detail.findViewById(R.id.tv_unread);
        // The detail screen is already open when Rong is waited for, so the badge must update live
        // as the texts arrive.
        waitForRong();
        friend.sendText(me.id, "在吗");
        friend.sendText(me.id, "我能教数学");
        // Two texts from one friend must show as a visible badge reading 2.
        waitUntil("the badge", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        click(detail, R.id.rl_sixin);
        MeMessageActivity messages = follow(detail, MeMessageActivity.class);
        ListView list = (ListView) find(messages, ListView.class);
        // The 私信列表 must list the single conversation with its latest text.
        waitUntil("the conversation", () -> list.getCount() == 1
                && texts(list.getAdapter().getView(0, null, list)).contains("我能教数学"));
    }

    /** The location board sends where I am; tapping it shows the place, tapping an avatar the profile. */
    @Test
    public void chatSendsMyLocationAndOpensPlacesAndProfiles() {
        NewHomeActivity home = signIn("13900000061", "小张", 0);
        OtherUserSession friend = OtherUserSession.newUser(backend, "13900000062", "老周");
        waitForRong();
        friend.sendText(backend.userId("13900000061"), "在哪");
        ChatActivity chat = openConversation(home);
        // Both location permissions are granted up front, so the picker does not stop to ask; the
        // next test covers that path.
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The + button opens the extension board, and 位置 on it starts the location picker.
        clickButton(chat, "+");
        clickButton(chat, "位置");
        AMAPLocationActivity picker = follow(chat, AMAPLocationActivity.class);
        // The first options-menu item is the send action, and it must finish the picker once a
        // place is known.
        picker.onOptionsItemSelected(shadowOf(picker).getOptionsMenu().getItem(0));
        assertTrue(picker.isFinishing());
        waitUntil("the friend to get the place", () -> friend.received(backend.userId("13900000061")).size() == 1);
        // The place arrives as an RC:LBSMsg whose payload names 武林广场.
        assertTrue(friend.received(backend.userId("13900000061")).get(0).startsWith("RC:LBSMsg"));
        assertTrue(friend.received(backend.userId("13900000061")).get(0).contains("武林广场"));

        ListView messages = (ListView) find(chat, ListView.class);
        // The two messages are the friend's text at index 0 and the sent place at index 1.
        waitUntil("the place in the chat", () -> messages.getAdapter().getCount() == 2);
        messages.getAdapter().getView(1, null, messages).performClick();
        AMAPLocationActivity place = follow(chat, AMAPLocationActivity.class);
        // The place viewer takes the full address as its title.
        assertEquals("浙江省杭州市拱墅区武林广场", place.getTitle().toString());

        ((android.view.ViewGroup) messages.getAdapter().getView(0, null, messages)).getChildAt(0).performClick();
        PersonDetailOtherActivity profile = follow(chat, PersonDetailOtherActivity.class);
        assertEquals(friend.id, profile.getIntent().getIntExtra("userId", 0));
    }

    /** A system message notifies; its screen lists it as text, takes the next one live, and goes home on back. */
    @Test
    public void systemMessagesNotifyListAndLeadHome() {
        signIn("13900000071", "小张", 0);
        int me = backend.userId("13900000071");
        waitForRong();
        // The body includes <b> markup, so the assertions below check that it is stripped.
        backend.sendSystemMessage(me, "订单已退款", "¥<b>10</b>已退回您的余额");
        // System messages notify under id 5; the text assertion shows that the tags are gone from
        // the body.
        Notification notification = waitForNotification(5);
        assertEquals("订单已退款", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("¥10已退回您的余额", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent inside the PendingIntent is opened directly, the same intent a tap
        // would start.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        SystemMessage screen = open(SystemMessage.class, tapped);
        // The list's text begins with the title and then the stripped body.
        assertTrue(texts(find(screen, ListView.class)).startsWith("订单已退款\n¥10已退回您的余额\n"));

        backend.sendSystemMessage(me, "提现申请已提交", "¥5将转入支付宝");
        ListView list = (ListView) find(screen, ListView.class);
        // The newer message must appear at position 0, which shows that the list is ordered newest
        // first.
        waitUntil("the second message on top", () -> list.getCount() == 2
                && texts(list.getAdapter().getView(0, null, list)).contains("提现申请已提交"));
        // The title under id 5 is still the first message's, so the message that arrived while the
        // screen was open did not replace it.
        assertEquals("订单已退款", waitForNotification(5).extras.getString(Notification.EXTRA_TITLE));

        screen.onBackPressed();
        // The screen was opened from a notification, so back must start NewHomeActivity.
        follow(screen, NewHomeActivity.class);
    }

    /** The old 我的消息 lists received demands with unread badges, marks them read on pull, and opens 系统消息. */
    @Test
    public void theOldMessageCentreListsReceivedDemands() {
        signIn("13900000081", "卖家", 0);
        new OtherUserSession(backend, "13900000081").call("json/add_key_word", "key_word", "修空调");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13900000082", "买家");
        buyer.call("json/add_question", "content", "修空调", "addr", "西湖区");
        waitForNotification(1);
        MyMessage centre = open(MyMessage.class);
        ListView list = (ListView) find(centre, ListView.class);
        waitUntil("the demand", () -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("修空调"));
        // A newly received demand shows an unread badge of 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.no_read)).getText().toString());

        // onRefresh is called directly, standing in for a pull on the list.
        centre.messageList.onRefresh();
        waitUntil("read", () -> list.getCount() == 1
                && list.getAdapter().getView(0, null, list).findViewById(R.id.no_read).getVisibility() == View.GONE);
        click(centre, R.id.system_message);
        follow(centre, SystemMessage.class);
    }

    /** A chat text notifies and opens the conversation list; the unread count follows reading. */
    @Test
    public void aChatTextNotifiesAndTheUnreadCountFollowsReading() {
        NewHomeActivity home = signIn("13900000091", "小张", 0);
        OtherUserSession friend = OtherUserSession.newUser(backend, "13900000092", "老周");
        waitForRong();
        friend.sendText(backend.userId("13900000091"), "在吗");
        // Chat texts notify under id 0.
        Notification notification = waitForNotification(0);
        // The title asserted is 未知用户, not the sender's name 老周.
        assertEquals("未知用户", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("在吗", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Resolving the saved intent checks which screen a tap would open, without launching it.
        ResolveInfo target = app().getPackageManager().resolveActivity(shadowOf(notification.contentIntent).getSavedIntent(), 0);
        assertEquals(MeMessageActivity.class.getName(), target.activityInfo.name);
        waitUntil("the unread count", () -> UserSession.getInstance(app()).getUnreadMessageCount() == 1);

        openConversation(home);
        waitUntil("read", () -> UserSession.getInstance(app()).getUnreadMessageCount() == 0);
        // Reading must also broadcast the unread-count update action for other screens to pick up.
        assertTrue(shadowOf((android.app.Application) app()).getBroadcastIntents().stream().anyMatch(
                i -> "com.aldatra.imquestion.broadcast_update_unread_count".equals(i.getAction())));
    }

    /** The image and camera extensions send a picture from the album and a photo. */
    @Test
    public void chatSendsAPictureAndAPhoto() throws Exception {
        NewHomeActivity home = signIn("13900000101", "小张", 0);
        int me = backend.userId("13900000101");
        OtherUserSession friend = OtherUserSession.newUser(backend, "13900000102", "老周");
        waitForRong();
        friend.sendText(me, "发张照片");
        ChatActivity chat = openConversation(home);
        clickButton(chat, "+");

        clickButton(chat, "图片");
        // The image extension asks for content for a result, so the test must answer it with
        // receiveResult.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File picture = java.io.File.createTempFile("album", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The result data is a file URI, and the chat sends that file as a picture.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        waitUntil("the picture to arrive", () -> friend.received(me).size() == 1);

        clickButton(chat, "拍照");
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The camera intent names an output URI; the test writes the photo there itself before
        // reporting success.
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.write(new java.io.File(output.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        // The data is null because the photo is read from the output path, not from the result
        // intent.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the photo to arrive", () -> friend.received(me).size() == 2);
        for (String got : friend.received(me)) {
            // Each message must be an RC:ImgMsg whose URL contains /upload/im followed by the
            // sender id and an underscore, so for an id of 7 that is /upload/im7_. Escaped slashes
            // are unescaped first, since the payload is JSON.
            assertTrue(got, got.startsWith("RC:ImgMsg") && got.replace("\\/", "/").contains("/upload/im" + me + "_"));
        }
    }

    /** 发送 before the place is known asks to wait; the place goes once location is allowed. */
    @Test
    public void theLocationPickerWaitsForItsFix() {
        signIn("13900000111", "小张", 0);
        OtherUserSession friend = OtherUserSession.newUser(backend, "13900000112", "老周");
        waitForRong();
        ChatActivity chat = open(ChatActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "rong://com.aldatra.imquestion/conversation/private?targetId=" + friend.id + "&title=老周")));
        clickButton(chat, "+");
        clickButton(chat, "位置");
        AMAPLocationActivity picker = follow(chat, AMAPLocationActivity.class);
        // With no permission granted, the picker requests it with request code 102.
        assertEquals(102, shadowOf(picker).getLastRequestedPermission().requestCode);
        picker.onOptionsItemSelected(shadowOf(picker).getOptionsMenu().getItem(0));
        // Sending before any fix only shows this toast; nothing is sent yet.
        assertEquals("正在定位,请稍候", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not answer permission requests by itself, so the grant result is
        // delivered by hand.
        picker.onRequestPermissionsResult(102, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once the permission result has been handled, the same menu item sends the place.
        picker.onOptionsItemSelected(shadowOf(picker).getOptionsMenu().getItem(0));
        waitUntil("the place to arrive", () -> friend.received(backend.userId("13900000111")).size() == 1);
    }

    /** 系统消息 opened in the app goes back where it came from, not home. */
    @Test
    public void systemMessagesOpenedInTheAppGoBackWithoutHome() {
        // With no sign-in, the centre is opened directly, as from inside the app.
        MyMessage centre = open(MyMessage.class);
        click(centre, R.id.system_message);
        SystemMessage screen = follow(centre, SystemMessage.class);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Back must only finish the screen, starting no further activity such as home.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Opens the only conversation of the 私信 tab. */
    static ChatActivity openConversation(NewHomeActivity home) {
        click(home, R.id.sixin);
        ListView list = (ListView) find(home.findViewById(R.id.pager_direct), ListView.class);
        // The caller must make sure the tab holds exactly one conversation; otherwise this waits
        // until waitUntil gives up.
        waitUntil("the conversation", () -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return followChat(home);
    }

    /** Waits until the screen starts an intent that resolves to ChatActivity, then opens it. */
    static ChatActivity followChat(Activity from) {
        // A one-element array carries the intent out of the lambda, since lambdas cannot assign to
        // local variables.
        final Intent[] next = new Intent[1];
        waitUntil("the chat to be started", () -> {
            // This drains the queue of started intents; any that do not resolve to ChatActivity
            // are consumed and dropped.
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null) {
                ResolveInfo r = app().getPackageManager().resolveActivity(i, 0);
                if (r != null && ChatActivity.class.getName().equals(r.activityInfo.name)) {
                    break;
                }
                i = shadowOf(from).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        });
        // setup runs the lifecycle to resumed with the captured intent, so the chat's views are
        // ready to query.
        return Robolectric.buildActivity(ChatActivity.class, next[0]).setup().get();
    }

    static View find(Activity activity, Class<? extends View> type) {
        // The search starts at the decor view, so it also covers views outside the content layout.
        return find(activity.getWindow().getDecorView(), type);
    }

    static View find(View view, Class<? extends View> type) {
        // The search is depth-first in child order, and the root itself counts; the first match
        // wins, and null means none.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickButton(Activity activity, String text) {
        // Only touchable views are scanned, and the text must match exactly; if no button matches,
        // an AssertionError is thrown.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                v.performClick();
                // Idling runs whatever the click posted before control returns to the test.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
