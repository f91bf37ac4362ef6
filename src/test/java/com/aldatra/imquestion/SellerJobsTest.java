/*
 * Drives the seller side. A seller account gets a service keyword through a second simulated
 * device, then the app signs in with the same phone through Login. Buyers on further OtherDevice
 * instances post demands, and the app should list them as invitations on the 接单 tab. Tests read
 * that list through its adapter, then grab, delete or open invitations, and check the result
 * through the buyer's JSON calls to the backend. waitForPushesBefore uses a later system message
 * to tell when earlier pushes have been handled. The old QuestionDetail screen is driven with a
 * gallery picture, a chosen place and a voice clip passed straight to the recorder's listener.
 */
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

import com.aldatra.imquestion.activity.MeMessageActivity;
import com.aldatra.imquestion.activity.MyLocationActivity;
import com.aldatra.imquestion.activity.MyServiceActivity;
import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.seller.DemandSellerDetailActivity;
import com.aldatra.imquestion.util.JsonUtils;
import com.aldatra.imquestion.live.LiveActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.database.QuestionDbHelper;

/** A seller receives, grabs and answers demands. */
public class SellerJobsTest extends JobTestBase {

    /** The seller's other phone, signed in to the same account as the app. */
    private OtherDevice sellerDevice;

    /** A seller whose service for the keyword is on the backend, signed in through the Login screen. */
    private NewHomeActivity sellerWithService(String phone, String keyword) {
        // The seller's account and keyword service are set up from the other device first; the app
        // then logs in with the same phone and the password abc12345.
        sellerDevice = OtherDevice.signIn(backend, phone, "李师傅");
        // The service description is 上门 plus the keyword, e.g. 修水管 gives 上门修水管, which is the
        // answer content expected after a grab.
        sellerDevice.call("json/add_key_word", "key_word", keyword, "desc", "上门" + keyword);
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
        // getView with no view to reuse builds a new row for any position, whether or not it is
        // laid out, so tests can read rows that are off screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of every row of the list, its header and footer included. */
    private static String listTexts(ListView list) {
        // Row texts are joined with no separator, so callers only test with contains.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    private static int rowCount(NewHomeActivity home) {
        return receiveList(home).getAdapter().getCount();
    }

    private static String text(Context screen, int id) {
        // Every caller passes an activity, so the Context is cast to Activity to look up the view.
        return ((TextView) ((android.app.Activity) screen).findViewById(id)).getText().toString();
    }

    /** Waits until a system message (push type 5) sent after the given pushes was handled. */
    private static void waitForPushesBefore(int sellerId) {
        // The system message is sent after the demands under test. The wait checks notification id
        // 5, the system-message push type, so its arrival is taken to mean the pushes sent before
        // it have been handled.
        backend.sendSystemMessage(sellerId, "系统消息", "测试");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the system message", () -> shadowOf(nm).getNotification(5) != null);
    }

    @Test
    public void stoppedSellerDropsNewDemandsUntilStartedAgain() {
        NewHomeActivity home = sellerWithService("13900000001", "修电脑");
        click(home, R.id.message);
        // The label names the action, not the state: 停止接单 while orders are being taken, 开始接单 once
        // stopped.
        assertEquals("停止接单", text(home, R.id.tv_receive_order));
        click(home, R.id.ll_receive_order);
        assertEquals("开始接单", text(home, R.id.tv_receive_order));

        OtherDevice buyer = OtherDevice.signIn(backend, "13900000002", "王女士");
        buyer.postDemand("修电脑");
        waitForPushesBefore(backend.userId("13900000001"));
        // A demand pushed while stopped is dropped, even though a later push has arrived.
        assertEquals(0, rowCount(home));

        click(home, R.id.ll_receive_order);
        assertEquals("停止接单", text(home, R.id.tv_receive_order));
        int second = buyer.postDemand("修电脑");
        waitUntil("the second demand", () -> rowCount(home) == 1);
        // After restarting, only the second demand is listed; the dropped one does not come back.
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
        // Row 0 shows the buyer's name and a 抢单 button.
        assertTrue(texts(row(home, 0)).contains("王女士"));
        assertTrue(texts(row(home, 0)).contains("抢单"));

        // Delete mode shows the delete bar and a checkbox on each row, and hides the bottom tab
        // bar until the delete is done.
        click(home, R.id.iv_delete);
        assertEquals(View.VISIBLE, home.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_home_tab).getVisibility());
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.item_cb).getVisibility());
        ListView list = receiveList(home);
        // In delete mode an item click checks row 0. The row left afterwards is the first demand,
        // so row 0 was the newest one; it is also removed from the local push table.
        list.performItemClick(row(home, 0), 0, 0);
        click(home, R.id.delete);
        waitUntil("one row left", () -> rowCount(home) == 1);
        assertEquals(first, ((QuestionItem) list.getAdapter().getItem(0)).id);
        assertNull(QuestionDbHelper.getInstance(app()).getPushItemByQuestionId(second));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_tab).getVisibility());
    }

    @Test
    public void invitationRowOpensTheBuyersProfileAndAChatWithTheDemandCard() {
        NewHomeActivity home = sellerWithService("13900000131", "修自行车");
        click(home, R.id.message);
        OtherDevice.signIn(backend, "13900000132", "王女士").postDemand("修自行车");
        waitUntil("the invitation", () -> rowCount(home) == 1);
        String buyerId = String.valueOf(backend.userId("13900000132"));

        // The avatar opens the buyer's profile with their id as an int extra.
        row(home, 0).findViewById(R.id.iv_user_head).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonDetailOtherActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(buyerId, String.valueOf(profile.getIntExtra("userId", 0)));

        // The message icon starts a chat with the buyer, and the demand card is then stored in the
        // session: the pending target is the buyer and the card title is the demand keyword.
        row(home, 0).findViewById(R.id.iv_message).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(buyerId, chat.getData().getQueryParameter("targetId"));
        waitUntil("the demand card", () -> buyerId.equals(UserSession.getInstance(app()).getPendingTargetId()));
        assertEquals("修自行车", UserSession.getInstance(app()).getRichContentMessage().getTitle());
    }

    @Test
    public void deleteModeNeedsRowsAndACheckedRow() {
        NewHomeActivity home = sellerWithService("13900000021", "开锁");
        click(home, R.id.message);
        // Delete-all gives one toast when the list is empty and another when rows exist but none
        // is checked; in both cases nothing is removed.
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
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] live = new Intent[1];
        waitUntil("the live screen", () -> (live[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(LiveActivity.class.getName(), live[0].getComponent().getClassName());
        // The grab creates exactly one answer, whose content is the service description; the live
        // screen's hostId is that answer's id.
        JsonArray answers = buyer.call("json/answer_list", "question_id", String.valueOf(demand)).getAsJsonArray();
        assertEquals(1, answers.size());
        assertEquals("上门修水管", answers.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(answers.get(0).getAsJsonObject().get("id").getAsInt(), live[0].getIntExtra("hostId", 0));
        // Once grabbed, the invitation leaves the receive list.
        waitUntil("the grabbed invitation to leave the list", () -> rowCount(home) == 0);
    }

    @Test
    public void grabbingAClosedDemandIsRefused() {
        NewHomeActivity home = sellerWithService("13900000041", "遛狗");
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000042", "王女士");
        int demand = buyer.postDemand("遛狗");
        waitForPushesBefore(backend.userId("13900000041"));
        // The demand is closed after its push arrived but before the list is opened, so the list
        // still shows it and the grab is refused with a toast and no answer.
        buyer.call("json/question_detail_switch", "question_id", String.valueOf(demand));
        click(home, R.id.message);
        waitUntil("the invitation", () -> rowCount(home) == 1);

        row(home, 0).findViewById(R.id.tv_qiangdan).performClick();
        assertToast("需求已关闭");
        assertEquals(0, buyer.call("json/answer_list", "question_id", String.valueOf(demand)).getAsJsonArray().size());
    }

    @Test
    public void twoDemandsPushedTogetherAreListedOnceEach() {
        NewHomeActivity home = sellerWithService("13900000141", "修空调");
        click(home, R.id.message);
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000142", "王女士");
        buyer.postDemand("修空调");
        buyer.postDemand("修空调");
        // Two demands are posted back to back; once both pushes and all requests have settled,
        // each must be listed once, giving 2 rows.
        waitForPushesBefore(backend.userId("13900000141"));
        settleRequests();
        assertEquals(2, rowCount(home));
    }

    @Test
    public void grabbingADemandClosedAfterTheListLoadedSaysSoInADialogThatCloses() {
        NewHomeActivity home = sellerWithService("13900000151", "修冰箱");
        click(home, R.id.message);
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000152", "王女士");
        int demand = buyer.postDemand("修冰箱");
        waitUntil("the invitation", () -> rowCount(home) == 1);
        // Here the demand is closed only after the list has loaded; the refusal then comes in a
        // dialog and not a toast.
        buyer.call("json/question_detail_switch", "question_id", String.valueOf(demand));

        row(home, 0).findViewById(R.id.tv_qiangdan).performClick();
        android.app.Dialog[] shown = new android.app.Dialog[1];
        // ProgressDialog is a subclass of AlertDialog, so it is excluded to wait for the message
        // dialog itself, and only while it is showing.
        waitUntil("the message", () -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof android.app.AlertDialog
                && !(shown[0] instanceof android.app.ProgressDialog) && shown[0].isShowing());
        assertTrue(texts(shown[0].getWindow().getDecorView()).contains("需求已关闭"));
        ((android.app.AlertDialog) shown[0]).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!shown[0].isShowing());
    }

    private DemandSellerDetailActivity openInvitation(NewHomeActivity home) {
        // An item click on row 0 opens the invitation's detail screen.
        receiveList(home).performItemClick(row(home, 0), 0, 0);
        return follow(home, DemandSellerDetailActivity.class);
    }

    @Test
    public void invitationDetailShowsTheDemandAndGrabsIt() {
        NewHomeActivity home = sellerWithService("13900000051", "家教");
        click(home, R.id.message);
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000052", "王女士");
        int demand = buyer.postDemand("家教");
        waitUntil("the invitation", () -> rowCount(home) == 1);

        DemandSellerDetailActivity detail = openInvitation(home);
        settleRequests(); // the first answer page is in before the grab, or both bring the answer
        ListView answers = (ListView) detail.findViewById(R.id.detail_listview);
        assertEquals("需求详情", text(detail, R.id.tv_actionbar_title));
        String shown = listTexts(answers);
        // The placeholder text stands for a demand that has no answers yet.
        assertTrue(shown.contains("快来做第一个秒回温暖君"));
        assertTrue(shown.contains("家教"));
        assertTrue(shown.contains("王女士"));
        // The receive bar is shown before the grab and must be hidden after it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_receive_order).getVisibility());

        click(detail, R.id.btn_qiangdan);
        Intent[] live = new Intent[1];
        waitUntil("the live screen", () -> (live[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(LiveActivity.class.getName(), live[0].getComponent().getClassName());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_receive_order).getVisibility());
        JsonArray onServer = buyer.call("json/answer_list", "question_id", String.valueOf(demand)).getAsJsonArray();
        assertEquals(onServer.get(0).getAsJsonObject().get("id").getAsInt(), live[0].getIntExtra("hostId", 0));
        // Headers and footers are taken out of the adapter count, leaving exactly one answer row.
        assertEquals(1, answers.getAdapter().getCount() - answers.getHeaderViewsCount() - answers.getFooterViewsCount());
        waitUntil("the grabbed invitation to leave the list", () -> rowCount(home) == 0);
    }

    @Test
    public void invitationDetailRefusesAClosedDemandAndAbandonGoesBack() {
        NewHomeActivity home = sellerWithService("13900000061", "保洁");
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000062", "王女士");
        int demand = buyer.postDemand("保洁");
        waitForPushesBefore(backend.userId("13900000061"));
        buyer.call("json/question_detail_switch", "question_id", String.valueOf(demand));
        click(home, R.id.message);
        waitUntil("the invitation", () -> rowCount(home) == 1);
        DemandSellerDetailActivity detail = openInvitation(home);
        click(detail, R.id.btn_qiangdan);
        assertToast("需求已关闭");
        click(detail, R.id.btn_abandon);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myServicesListsMyAnswersAndOpensTheirDemand() {
        NewHomeActivity home = sellerWithService("13900000071", "跑腿");
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000072", "王女士");
        int demand = buyer.postDemand("跑腿");
        // The seller answers directly through the backend, so My services has one entry without
        // any grab in the app.
        sellerDevice.call("json/add_answer", "question_id", String.valueOf(demand), "content", "马上到");

        click(home, R.id.me);
        click(home, R.id.ll_me_service);
        MyServiceActivity services = follow(home, MyServiceActivity.class);
        ListView list = (ListView) services.findViewById(R.id.my_listview);
        waitUntil("my answers", () -> list.getAdapter().getCount() == 1);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("跑腿"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DemandSellerDetailActivity detail = follow(services, DemandSellerDetailActivity.class);
        // When the detail is opened from My services, the receive bar is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_receive_order).getVisibility());
        ListView answers = (ListView) detail.findViewById(R.id.detail_listview);
        waitUntil("my answer", () -> listTexts(answers).contains("马上到"));
    }

    @Test
    public void invitationDetailBadgesUnreadChatsAndOpensMyMessages() {
        NewHomeActivity home = sellerWithService("13900000081", "代驾");
        click(home, R.id.message);
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000082", "王女士");
        buyer.postDemand("代驾");
        waitUntil("the invitation", () -> rowCount(home) == 1);
        // Advances the main looper by 500 ms, so tasks posted with up to that delay run before the
        // detail opens.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        DemandSellerDetailActivity detail = openInvitation(home);
        // With no unread chats the badge is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_unread).getVisibility());

        // The buyer gets an IM token from the backend and sends one text message to the seller's
        // id; the open detail screen must then badge it as 1 unread.
        String token = buyer.call("json/rong_token").getAsString();
        buyer.call("im/send", "token", token, "conversationType", "PRIVATE", "targetId",
                String.valueOf(backend.userId("13900000081")), "objectName", "RC:TxtMsg", "content", "{\"content\":\"在吗\"}");
        waitUntil("the badge", () -> detail.findViewById(R.id.tv_unread).getVisibility() == View.VISIBLE);
        assertEquals("1", text(detail, R.id.tv_unread));
        click(detail, R.id.rl_sixin);
        follow(detail, MeMessageActivity.class);
    }

    /** The old question screen, as the old home's QuestionLoadCallback opens it with the question. */
    private QuestionDetail openOldQuestion(OtherDevice buyer, int demand) {
        // The question is fetched as JSON and turned into a QuestionItem with the app's Gson, then
        // passed as the item extra.
        QuestionItem item = JsonUtils.gson.fromJson(buyer.call("json/question_detail", "question_id", String.valueOf(demand)), QuestionItem.class);
        return open(QuestionDetail.class, new Intent(app(), QuestionDetail.class).putExtra("item", item));
    }

    /** Taps the image panel's add tile and answers the picker with a picture from the gallery. */
    private static void pickImage(android.app.Activity screen, int panel) throws Exception {
        // The image panel is a platform fragment whose view is a GridView; its last cell is the
        // add tile.
        android.widget.GridView grid = (android.widget.GridView) screen.getFragmentManager().findFragmentById(panel).getView();
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.item_upload_multi_image).performClick();
        // The picker request is captured, a 40x30 PNG is written to a temp file, and the request
        // is answered with that file's Uri.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        java.io.File picture = java.io.File.createTempFile("gallery", ".png");
        picture.deleteOnExit();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
    }

    private static String dialogMessage() {
        // Reads the message view of the latest dialog; callers check for a dialog first, since a
        // null here would throw.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void oldQuestionScreenAnswersWithTextAndImages() throws Exception {
        sellerWithService("13900000091", "摄影");
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000092", "王女士");
        int demand = buyer.postDemand("摄影");
        QuestionDetail detail = openOldQuestion(buyer, demand);
        // The open/close switch is hidden when the viewer is not the asker.
        assertEquals(View.GONE, detail.findViewById(R.id.question_detail_switch).getVisibility());

        click(detail, R.id.input_default);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.input_editor).getVisibility());
        click(detail, R.id.image);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.images).getVisibility());
        pickImage(detail, R.id.images);
        // uploadedImages stays empty until the upload returns; the same string must then be stored
        // as the answer's images field.
        waitUntil("the image upload", () -> !detail.uploadedImages.isEmpty());
        String uploaded = detail.uploadedImages;
        type(detail, R.id.input_default_content, "周末可以拍");
        click(detail, R.id.input_default_send);
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null && "回答成功".equals(dialogMessage()));
        JsonArray answers = buyer.call("json/answer_list", "question_id", String.valueOf(demand)).getAsJsonArray();
        assertEquals("周末可以拍", answers.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(uploaded, answers.get(0).getAsJsonObject().get("images").getAsString());
        assertTrue(uploaded.endsWith(".jpg"));
        // After sending, the text input is cleared.
        assertEquals("", text(detail, R.id.input_default_content));
    }

    @Test
    public void oldQuestionScreenAnswersByVoiceFromTheChosenPlace() throws Exception {
        sellerWithService("13900000101", "钢琴课");
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000102", "王女士");
        int demand = buyer.postDemand("钢琴课");
        QuestionDetail detail = openOldQuestion(buyer, demand);

        // Location permissions are granted on the application so the place picker can list nearby
        // places.
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        click(detail, R.id.location);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        // The place screen is opened by the test from the captured request, and its result is
        // passed back to the question screen by hand.
        MyLocationActivity places = open(MyLocationActivity.class, pick.intent);
        ListView nearby = (ListView) places.findViewById(R.id.lv_location);
        waitUntil("the nearby places", () -> nearby.getAdapter().getCount() > 0);
        nearby.performItemClick(nearby.getAdapter().getView(0, null, nearby), 0, 0);
        assertTrue(places.isFinishing());
        shadowOf(detail).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        String place = text(detail, R.id.location);

        click(detail, R.id.input_default);
        click(detail, R.id.record);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.voice_bar).getVisibility());
        java.io.File clip = java.io.File.createTempFile("voice", ".amr");
        clip.deleteOnExit();
        // An eight-byte file whose first six bytes are the text #!AMR and a newline, the header
        // AMR files start with.
        java.nio.file.Files.write(clip.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        recorderFinished(detail.findViewById(R.id.recorder_button), 3.0f, clip.getPath());
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null && "回答成功".equals(dialogMessage()));
        com.google.gson.JsonObject answer = buyer.call("json/answer_list", "question_id", String.valueOf(demand))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(place, answer.get("addr").getAsString());
        // The record URL carries the duration as a time query, here .amr?time=3.0, and record_time
        // holds the same 3.0 seconds within 0.01.
        assertTrue(answer.get("record").getAsString().endsWith(".amr?time=3.0"));
        assertEquals(3.0f, answer.get("record_time").getAsFloat(), 0.01f);
    }

    /** What the hold-to-talk button does when the microphone has recorded a clip. */
    private static void recorderFinished(View button, float seconds, String path) throws Exception {
        // The private finishListener field is read by reflection from the button's own class, so
        // renaming that field breaks this helper.
        java.lang.reflect.Field f = button.getClass().getDeclaredField("finishListener");
        f.setAccessible(true);
        ((com.aldatra.imquestion.view.AudioRecorderButton.AudioFinishRecorderListener) f.get(button)).onFinished(seconds, path);
    }

    @Test
    public void oldQuestionScreenSendsNoEmptyAnswer() {
        sellerWithService("13900000111", "搬钢琴");
        OtherDevice buyer = OtherDevice.signIn(backend, "13900000112", "王女士");
        int demand = buyer.postDemand("搬钢琴");
        QuestionDetail detail = openOldQuestion(buyer, demand);
        click(detail, R.id.input_default);
        click(detail, R.id.input_default_send);
        // An empty answer only sets an error on the input; nothing is sent to the backend.
        assertEquals("不能为空", ((TextView) detail.findViewById(R.id.input_default_content)).getError().toString());
        assertEquals(0, buyer.call("json/answer_list", "question_id", String.valueOf(demand)).getAsJsonArray().size());
    }

    @Test
    public void oldQuestionScreenLetsTheAskerCloseAndReopenTheQuestion() {
        sellerWithService("13900000121", "修空调");
        // The seller posts the demand, so the seller is the asker. The switch is shown, and it is
        // selected while the question is open.
        int demand = sellerDevice.postDemand("修空调");
        QuestionDetail detail = openOldQuestion(sellerDevice, demand);
        View questionSwitch = detail.findViewById(R.id.question_detail_switch);
        assertEquals(View.VISIBLE, questionSwitch.getVisibility());
        assertTrue(questionSwitch.isSelected());
        questionSwitch.performClick();
        // One click closes the question, which the backend reports as is_open 0; a second click
        // opens it again.
        waitUntil("the question to close", () -> !questionSwitch.isSelected());
        assertEquals(0, sellerDevice.call("json/question_detail", "question_id", String.valueOf(demand)).getAsJsonObject().get("is_open").getAsInt());
        questionSwitch.performClick();
        waitUntil("the question to open", questionSwitch::isSelected);
    }
}
