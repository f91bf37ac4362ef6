package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.order.OrderDetailActivity;
import com.aldatra.imquestion.seller.DemandSellerDetailActivity;
import com.aldatra.imquestion.receive.ReceiveView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.rong.imkit.RongIM;

/** Jobs 59-64: private chat, the conversation list, chat extras, system messages, unread counts. */
public class ChatJobsTest extends JobTestBase {

    /** Job 59 from the 接单 list: the chat opens with the demand card, which goes out with the first message. */
    @Test
    public void sellerChatsWithTheAskerOfAReceivedDemand() {
        NewHomeActivity home = signIn("13900000001", "卖家", 0);
        OtherUserSession seller = new OtherUserSession(backend, "13900000001");
        seller.call("json/add_key_word", "key_word", "修电脑");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13900000002", "买家");
        buyer.call("json/add_question", "content", "修电脑", "addr", "西湖区");
        waitForNotification(1);
        click(home, R.id.message);
        ListView list = (ListView) home.findViewById(R.id.receive_listview);
        waitUntil("the demand in the list", () -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.iv_message).performClick();
        ChatActivity chat = followChat(home);
        assertEquals(String.valueOf(buyer.id), chat.getIntent().getData().getQueryParameter("targetId"));
        waitUntil("the card", () -> texts(chat.getWindow().getDecorView()).contains("[修电脑]"));

        ((EditText) find(chat, EditText.class)).setText("你好,我能修");
        clickButton(chat, "发送");
        waitUntil("the buyer to get card and text", () -> buyer.received(seller.id).size() == 2);
        List<String> got = buyer.received(seller.id);
        assertTrue(got.get(0), got.get(0).startsWith("RC:ImgTextMsg") && got.get(0).contains("questionId="));
        assertTrue(got.get(1), got.get(1).contains("你好,我能修"));

        chat.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, UserSession.getInstance(app()).getPendingType());
    }

    /** Job 59 from the seller's demand detail: the asker from the header, another seller from the answers. */
    @Test
    public void sellerChatsFromTheDemandDetail() {
        NewHomeActivity home = signIn("13900000011", "卖家", 0);
        OtherUserSession seller = new OtherUserSession(backend, "13900000011");
        seller.call("json/add_key_word", "key_word", "修水管");
        OtherUserSession buyer = OtherUserSession.newUser(backend, "13900000012", "买家");
        OtherUserSession rival = OtherUserSession.newUser(backend, "13900000013", "老李");
        int question = questionId(buyer.call("json/add_question", "content", "修水管", "addr", "西湖区"));
        rival.call("json/add_answer", "question_id", String.valueOf(question), "content", "我来");
        waitForNotification(1);
        click(home, R.id.message);
        ListView list = (ListView) home.findViewById(R.id.receive_listview);
        waitUntil("the demand in the list", () -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DemandSellerDetailActivity detail = follow(home, DemandSellerDetailActivity.class);
        ListView answers = (ListView) detail.findViewById(R.id.detail_listview);
        waitUntil("the rival's answer", () -> rows(answers) == 1);

        detail.findViewById(R.id.iv_head_message).performClick();
        ChatActivity chat = followChat(detail);
        assertEquals(String.valueOf(buyer.id), chat.getIntent().getData().getQueryParameter("targetId"));
        waitUntil("the card", () -> texts(chat.getWindow().getDecorView()).contains("[修水管]"));

        answers.getAdapter().getView(1, null, answers).findViewById(R.id.iv_list_message).performClick();
        ChatActivity rivalChat = followChat(detail);
        assertEquals(String.valueOf(rival.id), rivalChat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("老李", rivalChat.getIntent().getData().getQueryParameter("title"));
    }

    /** Job 59 from the buyer's demand detail: a seller who offers the service. */
    @Test
    public void buyerChatsWithASellerWhoOffersTheService() {
        signIn("13900000021", "买家", 0);
        OtherUserSession buyer = new OtherUserSession(backend, "13900000021");
        OtherUserSession seller = OtherUserSession.newUser(backend, "13900000022", "张师傅");
        seller.call("json/add_key_word", "key_word", "开锁");
        int question = questionId(buyer.call("json/add_question", "content", "开锁", "addr", "西湖区"));
        Intent intent = new Intent(app(), DemandDetailActivity.class).putExtra("questionId", String.valueOf(question));
        DemandDetailActivity detail = open(DemandDetailActivity.class, intent);
        ListView offers = (ListView) detail.findViewById(R.id.detail_listview);
        waitUntil("the offer", () -> rows(offers) == 1);
        offers.getAdapter().getView(1, null, offers).findViewById(R.id.iv_list_message).performClick();
        ChatActivity chat = followChat(detail);
        assertEquals(String.valueOf(seller.id), chat.getIntent().getData().getQueryParameter("targetId"));
        waitUntil("the card", () -> texts(chat.getWindow().getDecorView()).contains("[开锁]"));
        assertEquals(String.valueOf(seller.id), UserSession.getInstance(app()).getPendingText());
    }

    /** Job 59 from an order's detail and from the other party's profile. */
    @Test
    public void buyerChatsWithTheSellerOfAnOrderAndFromTheSellersProfile() {
        signIn("13900000031", "买家", 0);
        OtherUserSession buyer = new OtherUserSession(backend, "13900000031");
        OtherUserSession seller = OtherUserSession.newUser(backend, "13900000032", "王师傅");
        int question = questionId(buyer.call("json/add_question", "content", "搬家", "addr", "西湖区"));
        int answer = ((org.json.JSONObject) seller.call("json/add_answer", "question_id", String.valueOf(question))).optInt("id");
        org.json.JSONObject solved = (org.json.JSONObject) buyer.call("json/solve", "question_id", String.valueOf(question),
                "answer_id", String.valueOf(answer));
        Intent intent = new Intent(app(), OrderDetailActivity.class)
                .putExtra("orderId", solved.optJSONObject("order").optInt("id")).putExtra("type", 1);
        OrderDetailActivity order = open(OrderDetailActivity.class, intent);
        waitUntil("the order", () -> texts(order.getWindow().getDecorView()).contains("王师傅"));
        click(order, R.id.ll_directmessage_seller);
        ChatActivity chat = followChat(order);
        assertEquals(String.valueOf(seller.id), chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("王师傅", chat.getIntent().getData().getQueryParameter("title"));

        PersonDetailOtherActivity profile = open(PersonDetailOtherActivity.class,
                new Intent(app(), PersonDetailOtherActivity.class).putExtra("userId", seller.id));
        waitUntil("the profile", () -> texts(profile.getWindow().getDecorView()).contains("王师傅"));
        click(profile, R.id.btn_send_msg);
        assertEquals(String.valueOf(seller.id), followChat(profile).getIntent().getData().getQueryParameter("targetId"));
    }

    /** Waits for the push's notification (its id is the push type). */
    static void waitForNotification(int id) {
        android.app.NotificationManager nm = (android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        waitUntil("notification " + id, () -> shadowOf(nm).getNotification(id) != null);
    }

    /** The rows of a list without its header and footer views. */
    static int rows(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static int questionId(Object addQuestionReply) {
        return ((org.json.JSONObject) addQuestionReply).optInt("que_id");
    }

    /** Waits until the screen starts an intent that resolves to ChatActivity, then opens it. */
    static ChatActivity followChat(Activity from) {
        final Intent[] next = new Intent[1];
        waitUntil("the chat to be started", () -> {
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
        return Robolectric.buildActivity(ChatActivity.class, next[0]).setup().get();
    }

    static View find(Activity activity, Class<? extends View> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    private static View find(View view, Class<? extends View> type) {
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
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                v.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
