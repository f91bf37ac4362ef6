package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.live.LiveActivity;
import com.google.gson.JsonArray;

import org.junit.Test;

import app.database.QuestionDbHelper;

/** Jobs 36-41: a seller receives, grabs and answers demands. */
public class SellerJobsTest extends JobTestBase {

    /** A seller whose service for the keyword is on the backend, signed in through the Login screen. */
    private static NewHomeActivity sellerWithService(String phone, String keyword) {
        OtherDevice.signIn(backend, phone, "李师傅").call("json/add_key_word", "key_word", keyword, "desc", "上门" + keyword);
        Login login = open(Login.class);
        type(login, R.id.phone, phone);
        type(login, R.id.password, "abc12345");
        click(login, R.id.login);
        return follow(login, NewHomeActivity.class);
    }

    /** The seller's receive list on the 接单 tab. */
    private static ListView receiveList(NewHomeActivity home) {
        return (ListView) home.findViewById(R.id.receive_listview);
    }

    private static View row(NewHomeActivity home, int position) {
        ListView list = receiveList(home);
        return list.getAdapter().getView(position, null, list);
    }

    private static int rowCount(NewHomeActivity home) {
        return receiveList(home).getAdapter().getCount();
    }

    private static String text(Context screen, int id) {
        return ((TextView) ((android.app.Activity) screen).findViewById(id)).getText().toString();
    }

    /** Waits until a system message (push type 5) sent after the given pushes was handled. */
    private static void waitForPushesBefore(int sellerId) {
        backend.sendSystemMessage(sellerId, "系统消息", "测试");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the system message", () -> shadowOf(nm).getNotification(5) != null);
    }

    @Test
    public void stoppedSellerDropsNewDemandsUntilStartedAgain() {
        NewHomeActivity home = sellerWithService("13900000001", "修电脑");
        click(home, R.id.message);
        assertEquals("停止接单", text(home, R.id.tv_receive_order));
        click(home, R.id.ll_receive_order);
        assertEquals("开始接单", text(home, R.id.tv_receive_order));

        OtherDevice buyer = OtherDevice.signIn(backend, "13900000002", "王女士");
        buyer.postDemand("修电脑");
        waitForPushesBefore(backend.userId("13900000001"));
        assertEquals(0, rowCount(home));

        click(home, R.id.ll_receive_order);
        assertEquals("停止接单", text(home, R.id.tv_receive_order));
        int second = buyer.postDemand("修电脑");
        waitUntil("the second demand", () -> rowCount(home) == 1);
        assertEquals(second, ((QuestionItem) receiveList(home).getAdapter().getItem(0)).id);
    }

    @Test
    public void invitationsListAndDeleteModeRemovesTheCheckedRows() {
        NewHomeActivity home = sellerWithService("13900000011", "搬家");
        click(home, R.id.message);
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000012", "王女士");
        int first = buyer.postDemand("搬家");
        waitUntil("the first invitation", () -> rowCount(home) == 1);
        int second = buyer.postDemand("搬家");
        waitUntil("two invitations", () -> rowCount(home) == 2);
        assertTrue(texts(row(home, 0)).contains("王女士"));
        assertTrue(texts(row(home, 0)).contains("抢单"));

        click(home, R.id.iv_delete);
        assertEquals(View.VISIBLE, home.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_home_tab).getVisibility());
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.item_cb).getVisibility());
        ListView list = receiveList(home);
        list.performItemClick(row(home, 0), 0, 0);
        click(home, R.id.delete);
        waitUntil("one row left", () -> rowCount(home) == 1);
        assertEquals(first, ((QuestionItem) list.getAdapter().getItem(0)).id);
        assertNull(QuestionDbHelper.getInstance(app()).getPushItemByQuestionId(second));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_tab).getVisibility());
    }

    @Test
    public void deleteModeNeedsRowsAndACheckedRow() {
        NewHomeActivity home = sellerWithService("13900000021", "开锁");
        click(home, R.id.message);
        click(home, R.id.iv_delete);
        click(home, R.id.iv_delete_all);
        assertToast("没有要删除的数据");

        OtherDevice.signIn(backend, "13900000022", "王女士").postDemand("开锁");
        waitUntil("the invitation", () -> rowCount(home) == 1);
        click(home, R.id.iv_delete);
        click(home, R.id.iv_delete_all);
        assertToast("请选择要删除的数据");
        assertEquals(1, rowCount(home));
    }

    @Test
    public void grabbingAnInvitationAnswersAndStartsTheLiveAnswer() {
        NewHomeActivity home = sellerWithService("13900000031", "修水管");
        click(home, R.id.message);
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000032", "王女士");
        int demand = buyer.postDemand("修水管");
        waitUntil("the invitation", () -> rowCount(home) == 1);

        row(home, 0).findViewById(R.id.tv_qiangdan).performClick();
        Intent[] live = new Intent[1];
        waitUntil("the live screen", () -> (live[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(LiveActivity.class.getName(), live[0].getComponent().getClassName());
        JsonArray answers = buyer.call("json/answer_list", "question_id", String.valueOf(demand)).getAsJsonArray();
        assertEquals(1, answers.size());
        assertEquals("上门修水管", answers.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(answers.get(0).getAsJsonObject().get("id").getAsInt(), live[0].getIntExtra("hostId", 0));
        waitUntil("the grabbed invitation to leave the list", () -> rowCount(home) == 0);
    }

    @Test
    public void grabbingAClosedDemandIsRefused() {
        NewHomeActivity home = sellerWithService("13900000041", "遛狗");
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000042", "王女士");
        int demand = buyer.postDemand("遛狗");
        waitForPushesBefore(backend.userId("13900000041"));
        buyer.call("json/question_detail_switch", "question_id", String.valueOf(demand));
        click(home, R.id.message);
        waitUntil("the invitation", () -> rowCount(home) == 1);

        row(home, 0).findViewById(R.id.tv_qiangdan).performClick();
        assertToast("需求已关闭");
        assertEquals(0, buyer.call("json/answer_list", "question_id", String.valueOf(demand)).getAsJsonArray().size());
    }
}
