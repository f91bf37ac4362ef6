/*
 * Drives the live video answer end to end through the app's own screens, with OtherDevice acting
 * for the other party against the shared backend. The seller tests reach LiveActivity by grabbing
 * an invitation or from the live icon of their own answer, grant camera and audio, and then read
 * the camera id held by ILiveRoomManager, the flash and switch buttons, and the guest avatar that
 * incoming custom commands show and hide. The buyer test joins through LiveGuestActivity from the
 * new-offer dialog and checks the commands ILVLiveManager recorded as sent. The failure tests
 * expect a toast and a finishing screen when no room can be made or the host id is 0. Most asserts
 * depend on idle() first running the work posted to the main looper.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.aldatra.imquestion.activity.MyServiceActivity;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.live.LiveActivity;
import com.aldatra.imquestion.live.LiveGuestActivity;
import com.aldatra.imquestion.seller.DemandSellerDetailActivity;
import com.aldatra.imquestion.util.JsonUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A live video answer, hosted by the seller and joined by the buyer (Tencent iLive stand-in). */
public class LiveJobsTest extends JobTestBase {

    /** Signs an account the backend already has in through the Login screen. */
    private static NewHomeActivity signInAs(String phone) {
        Login login = open(Login.class);
        type(login, R.id.phone, phone);
        type(login, R.id.password, "abc12345");
        click(login, R.id.login);
        // Login starts the home screen, and follow returns that started activity.
        return follow(login, NewHomeActivity.class);
    }

    /**
     * Signs the seller in on a second device and registers the keyword as a service, so a demand
     * later posted with the same keyword can reach this seller as an invitation.
     */
    private static OtherDevice sellerWithService(String phone, String keyword) {
        OtherDevice seller = OtherDevice.signIn(backend, phone, "李师傅");
        seller.call("json/add_key_word", "key_word", keyword, "desc", "上门" + keyword);
        return seller;
    }

    /** What iLive hands the app when a member of the room sends a custom command. */
    private static void receiveCommand(int userAction) {
        // The payload is the JSON the live screen parses; for example, receiveCommand(1) sends the
        // UTF-8 bytes of {"userAction":1,"actionParam":""}.
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(("{\"userAction\":" + userAction + ",\"actionParam\":\"\"}").getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        message.setSender("guest");
        // Calls the listener the app put into the live config, synchronously on the test thread,
        // as if iLive had delivered the message.
        ILVLiveManager.getInstance().getConfig().getMessageListener().onNewMessages(Collections.singletonList(message));
    }

    private static List<ILVCustomCmd> commandsSentSince(int before) {
        // The recorded list only grows, so a size taken earlier marks where a step's commands
        // begin.
        List<ILVCustomCmd> all = ILVLiveManager.getInstance().sentCustomCmds();
        // The view holds only the commands sent after that size; a larger `before` than the
        // current size throws.
        return all.subList(before, all.size());
    }

    /** The seller allows what the live screen asks for, and the screen is told. */
    private static void grantRequestedPermissions(LiveActivity live) {
        // Grants exactly what the screen last asked for, whatever that list holds.
        String[] asked = shadowOf(live).getLastRequestedPermission().requestedPermissions;
        shadowOf(live).grantPermissions(asked);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted; request code 0 is passed.
        int[] granted = new int[asked.length];
        live.onRequestPermissionsResult(0, asked, granted);
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sellerHostsTheLiveAnswerAfterGrabbing() {
        // The service must exist before the demand is posted, or no invitation reaches the seller.
        sellerWithService("13700000001", "修冰箱");
        NewHomeActivity home = signInAs("13700000001");
        // The flow needs the home config to report the iLive sign-in before anything else happens.
        waitUntil("the iLive sign-in", () -> home.config.iliveLoggedIn);
        // The message tab holds the list of received invitations.
        click(home, R.id.message);
        OtherDevice buyer = OtherDevice.signIn(backend, "13700000002", "王女士");
        buyer.postDemand("修冰箱");
        ListView invitations = (ListView) home.findViewById(R.id.receive_listview);
        waitUntil("the invitation", () -> invitations.getAdapter().getCount() == 1);
        // The row is built by the adapter itself, so the click carries a real row view.
        invitations.performItemClick(invitations.getAdapter().getView(0, null, invitations), 0, 0);
        DemandSellerDetailActivity detail = follow(home, DemandSellerDetailActivity.class);
        click(detail, R.id.btn_qiangdan);
        LiveActivity live = follow(detail, LiveActivity.class);
        assertTrue(Arrays.asList(shadowOf(live).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        // Until the permissions are granted, no camera is open and the id stays -1.
        idle();
        assertEquals(-1, ILiveRoomManager.getInstance().getCurCameraId());
        grantRequestedPermissions(live);
        idle();
        // After the grant and the posted work, the front camera (id 0) is open.
        assertEquals(0, ILiveRoomManager.getInstance().getCurCameraId());

        click(live, R.id.iv_live_lamp);
        // With camera 0 the flash button only shows the refusal toast.
        assertToast("这是前置摄像头不能打开闪光灯,请先切换摄像头");
        click(live, R.id.iv_live_switch_video);
        assertEquals(1, ILiveRoomManager.getInstance().getCurCameraId());
        // After switching to camera 1, the toast count is taken so the next check can prove the
        // flash tap adds no toast.
        int toasts = ShadowToast.shownToastCount();
        click(live, R.id.iv_live_lamp);
        assertEquals(toasts, ShadowToast.shownToastCount());

        assertEquals(View.GONE, live.findViewById(R.id.iv_live_guest_user_head).getVisibility());
        // Command 1 from a room member shows the guest's avatar, and command 2 hides it again.
        receiveCommand(1);
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_live_guest_user_head).getVisibility());
        receiveCommand(2);
        assertEquals(View.GONE, live.findViewById(R.id.iv_live_guest_user_head).getVisibility());

        click(live, R.id.iv_live_close);
        assertTrue(live.isFinishing());
        // Closing finishes at once, but the camera is released only by the work that idle() then
        // runs, which puts the id back to -1.
        idle();
        assertEquals(-1, ILiveRoomManager.getInstance().getCurCameraId());
    }

    @Test
    public void sellerHostsAgainFromTheLiveIconOfTheirOwnAnswer() {
        OtherDevice seller = sellerWithService("13700000011", "修洗衣机");
        OtherDevice buyer = OtherDevice.signIn(backend, "13700000012", "王女士");
        int demand = buyer.postDemand("修洗衣机");
        // The answer is created through the backend before the seller's app signs in, so it is
        // already listed among their services; its id is what the live screen must receive as
        // hostId.
        int answer = seller.call("json/add_answer", "question_id", String.valueOf(demand), "content", "马上到")
                .getAsJsonObject().get("id").getAsInt();
        NewHomeActivity home = signInAs("13700000011");
        click(home, R.id.me);
        click(home, R.id.ll_me_service);
        MyServiceActivity services = follow(home, MyServiceActivity.class);
        ListView mine = (ListView) services.findViewById(R.id.my_listview);
        waitUntil("my answers", () -> mine.getAdapter().getCount() == 1);
        mine.performItemClick(mine.getAdapter().getView(0, null, mine), 0, 0);
        DemandSellerDetailActivity detail = follow(services, DemandSellerDetailActivity.class);
        ListView answers = (ListView) detail.findViewById(R.id.detail_listview);
        // The detail list has header views, so its adapter is a HeaderViewListAdapter, and only
        // the wrapped adapter counts the answers.
        waitUntil("my answer", () -> ((android.widget.HeaderViewListAdapter) answers.getAdapter()).getWrappedAdapter().getCount() == 1);

        // The first answer row sits after the headers, at the header count.
        View row = answers.getAdapter().getView(answers.getHeaderViewsCount(), null, answers);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_voide_live).getVisibility());
        row.findViewById(R.id.iv_voide_live).performClick();
        LiveActivity live = follow(detail, LiveActivity.class);
        // The live screen is started with the answer's id as its hostId extra.
        assertEquals(answer, live.getIntent().getIntExtra("hostId", 0));
    }

    @Test
    public void roomThatCannotBeCreatedSendsTheSellerBack() {
        sellerWithService("13700000021", "修电视");
        signInAs("13700000021");
        // Opened without extras, so there is no room to create, and after the permissions the
        // screen shows the failure toast and finishes.
        LiveActivity live = open(LiveActivity.class);
        grantRequestedPermissions(live);
        idle();
        assertToast("创建直播失败,请退出重试");
        assertTrue(live.isFinishing());
    }

    @Test
    public void buyerJoinsTheLiveAnswerFromTheNewOfferDialog() {
        // The same account is signed in both on a second device, which posts the demand, and in
        // the app under test, which receives the offer.
        OtherDevice buyerPhone = OtherDevice.signIn(backend, "13700000031", "王女士");
        NewHomeActivity home = signInAs("13700000031");
        OtherDevice seller = sellerWithService("13700000032", "修热水器");
        int demand = buyerPhone.postDemand("修热水器");
        int answer = seller.call("json/add_answer", "question_id", String.valueOf(demand), "content", "马上到")
                .getAsJsonObject().get("id").getAsInt();
        // The seller's answer makes the app show its new-offer dialog.
        waitUntil("the new offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        // Only commands sent after this count belong to the join.
        int before = ILVLiveManager.getInstance().sentCustomCmds().size();
        offer.findViewById(R.id.iv_voide_live).performClick();
        LiveGuestActivity guest = follow(home, LiveGuestActivity.class);
        idle();
        List<ILVCustomCmd> sent = commandsSentSince(before);
        // Joining sends exactly two commands: cmd 1 to the group, then cmd 2051 one-to-one to the
        // host, whose id is the answer's id.
        assertEquals(2, sent.size());
        assertEquals(1, sent.get(0).getCmd());
        assertEquals(ILVText.ILVTextType.eGroupMsg, sent.get(0).getType());
        assertEquals(2051, sent.get(1).getCmd());
        assertEquals(ILVText.ILVTextType.eC2CMsg, sent.get(1).getType());
        assertEquals(String.valueOf(answer), sent.get(1).getDestId());
        // Moves the clock one second so that delayed work of the guest screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(View.GONE, guest.findViewById(R.id.iv_live_switch_video).getVisibility());
        // The interaction button toggles the visibility of the camera switch.
        click(guest, R.id.iv_live_interaction);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.iv_live_switch_video).getVisibility());
        click(guest, R.id.iv_live_switch_video);
        // The id is read after one switch, so the check below does not depend on which camera
        // opened first.
        int camera = ILiveRoomManager.getInstance().getCurCameraId();
        click(guest, R.id.iv_live_switch_video);
        // A second switch flips 0 and 1; for example, from camera 0 the expected id is (0 + 1) % 2
        // = 1.
        assertEquals((camera + 1) % 2, ILiveRoomManager.getInstance().getCurCameraId());
        click(guest, R.id.iv_live_interaction);
        assertEquals(View.GONE, guest.findViewById(R.id.iv_live_switch_video).getVisibility());

        // Shrinking shows the refresh panel, whose list loads the demand's offers, here the one
        // from the seller.
        click(guest, R.id.iv_live_shrink);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.rl_refresh).getVisibility());
        ListView offers = (ListView) guest.findViewById(R.id.detail_listview);
        waitUntil("the offers", () -> offers.getAdapter().getCount() == 1);
        assertTrue(texts(offers.getAdapter().getView(0, null, offers)).contains("李师傅"));

        // The first command sent on closing is cmd 2.
        before = ILVLiveManager.getInstance().sentCustomCmds().size();
        click(guest, R.id.iv_live_close);
        assertTrue(guest.isFinishing());
        idle();
        assertEquals(2, commandsSentSince(before).get(0).getCmd());
    }

    @Test
    public void joiningWhenTheSellerHasNoRoomSendsTheBuyerBack() {
        OtherDevice buyerPhone = OtherDevice.signIn(backend, "13700000041", "王女士");
        signInAs("13700000041");
        int demand = buyerPhone.postDemand("修门");
        // The demand's detail is read from the backend and parsed into a QuestionItem, which the
        // guest screen takes as its "item" extra.
        QuestionItem item = JsonUtils.gson.fromJson(buyerPhone.call("json/question_detail", "question_id", String.valueOf(demand)), QuestionItem.class);
        LiveGuestActivity guest = open(LiveGuestActivity.class,
                new Intent(app(), LiveGuestActivity.class).putExtra("hostId", 0).putExtra("item", item));
        idle();
        assertToast("主播不在");
        assertTrue(guest.isFinishing());
    }
}
