/*
 * Drives the buyer's screens under Robolectric against the stub backend. Covered are posting a
 * demand from the home ripple, its detail and paged offers, adding a description, pictures or a
 * voice note, and editing questions and answers. Also covered are adopting an answer, deleting
 * demands and releases, queued offer prompts, sharing and reporting. Requests the app makes carry
 * its own cookies, those of the signed-in buyer. The helpers session, call and form instead reach
 * the backend through a separate java.net.http client with an explicit cookie, so sellers and
 * extra buyers act without touching the app's cookie store. Each test takes a fresh phone number
 * from the static counter, and since requests finish asynchronously most checks poll through
 * waitUntil.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.MeReleaseActivity;
import com.aldatra.imquestion.activity.ReportActivity;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;
import com.aldatra.imquestion.view.AudioRecorderButton;
import com.andexert.library.RippleView;
import com.zalvotia.base.LookBigImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** A buyer's demands, the offers on them, reports and shares. */
public class DemandJobsTest extends JobTestBase {

    /**
     * Counter behind phone(), shared by every test in the class so each signed-up user gets a
     * number not used before in this run.
     */
    private static int users;

    @Test
    public void postedDemandShowsItsDetailAndOffers() throws Exception {
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        answer(seller("张师傅"), detail, "马上到");
        waitUntil("the offer", () -> shown(detail).contains("张师傅"));
        String shown = shown(detail);
        // 50.0 is the seller's price of 50 from seller(), shown as a float.
        assertTrue(shown, shown.contains("需求详情") && shown.contains("休闲娱乐") && shown.contains("未成交"));
        assertTrue(shown, shown.contains("50.0"));
    }

    @Test
    public void detailWithoutItsDemandCloses() {
        signIn(phone(), "小李", 0);
        // A detail opened with neither an item nor a questionId extra must finish itself at once.
        assertTrue(open(DemandDetailActivity.class).isFinishing());
    }

    @Test
    public void offersLoadPageByPageAndAgainOnPull() throws Exception {
        // Eleven sellers, each with the 休闲娱乐 service, give one offer more than a page of ten, so a
        // second page exists to load.
        for (int i = 0; i < 11; i++) {
            seller("师傅" + i);
        }
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        ListView list = (ListView) detail.findViewById(R.id.detail_listview);
        // The adapter count is one leading row plus the ten offers of the first page.
        waitUntil("the first page", () -> list.getAdapter().getCount() == 1 + 10);
        detail.onLoadMore();
        waitUntil("the second page", () -> list.getAdapter().getCount() > 1 + 10);
        // A pull reloads from the first page, so the count drops back to one plus ten.
        detail.onRefresh();
        waitUntil("the pulled first page", () -> list.getAdapter().getCount() == 1 + 10);
    }

    @Test
    public void descriptionIsAddedToTheDemand() {
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        type(detail, R.id.et_send_content, "下午三点，带上球拍");
        click(detail, R.id.tv_demand_send);
        TextView desc = (TextView) detail.findViewById(R.id.tv_desc);
        waitUntil("the description", () -> desc.isShown() && desc.getText().toString().equals("下午三点，带上球拍"));
        // After sending, the input is emptied.
        assertEquals("", ((TextView) detail.findViewById(R.id.et_send_content)).getText().toString());
        // Reopening by id makes the detail load the demand from the backend, proving the
        // description was stored and not just shown.
        DemandDetailActivity again = reopen(detail);
        waitUntil("the stored description", () -> shown(again).contains("下午三点，带上球拍"));
    }

    @Test
    public void descriptionMustBeGivenAndAtMost100Characters() {
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        TextView input = (TextView) detail.findViewById(R.id.et_send_content);
        click(detail, R.id.tv_demand_send);
        assertEquals("不能为空", input.getError().toString());
        // new char[101] holds 101 null chars; replacing them gives 101 copies of 字, one over the
        // limit of 100.
        type(detail, R.id.et_send_content, new String(new char[101]).replace('\0', '字'));
        click(detail, R.id.tv_demand_send);
        assertToast("补充的内容不能超过100");
    }

    @Test
    public void picturesAreAddedToTheDemand() throws Exception {
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        pickPicture(detail, Environment.MEDIA_MOUNTED);
        GridView images = (GridView) detail.findViewById(R.id.images_grid);
        waitUntil("the uploaded picture", () -> images.isShown() && images.getAdapter() != null && images.getAdapter().getCount() == 1);
        DemandDetailActivity again = reopen(detail);
        GridView stored = (GridView) again.findViewById(R.id.images_grid);
        waitUntil("the stored picture", () -> stored.isShown() && stored.getAdapter() != null && stored.getAdapter().getCount() == 1);
    }

    @Test
    public void aPictureWithoutAnSdCardSaysSo() throws Exception {
        pickPicture(postDemand(signIn(phone(), "小李", 0)), Environment.MEDIA_UNMOUNTED);
        waitForToast("无法保存上传的图片，请检查SD卡是否挂载");
    }

    /** Picks a picture on the SD card in the selector; the card is in that state when the pick comes back. */
    private static void pickPicture(DemandDetailActivity detail, String cardState) throws Exception {
        // The card must be mounted while the selector runs so it can list the picture; an 800 by
        // 600 JPEG is written to the public pictures folder for it to find.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "ball.jpg"));
        click(detail, R.id.ll_picture);
        // The request intent is peeked before follow takes the started activity, because
        // receiveResult needs that original intent to route the result.
        Intent pick = shadowOf(detail).peekNextStartedActivity();
        MultiImageSelectorActivity selector = follow(detail, MultiImageSelectorActivity.class);
        find(selector.getWindow().getDecorView(), GridView.class).performItemClick(null, 1, 1);
        find(selector.getWindow().getDecorView(), Button.class).performClick();
        // The card state is switched only now, so the detail sees the requested state when it
        // handles the picked file; unmounted leads to the SD card toast.
        ShadowEnvironment.setExternalStorageState(cardState);
        shadowOf(detail).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    @Test
    public void cameraIsNeededForAPhoto() {
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        click(detail, R.id.ll_photo);
        // Robolectric resolves no camera activity, so the photo button can only report that none
        // exists.
        assertToast("没有系统相机");
    }

    @Test
    public void voiceNoteIsAddedToTheDemand() throws Exception {
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        // Tapping the voice option must reveal the recorder button.
        click(detail, R.id.ll_voice);
        AudioRecorderButton button = (AudioRecorderButton) detail.findViewById(R.id.recorder_button);
        assertTrue(button.isShown());
        touch(button, MotionEvent.ACTION_DOWN);
        // Each poll sends a move event and then checks whether the recorder has opened its file,
        // so the press stays active until recording begins.
        waitUntil("the recording to start", () -> {
            touch(button, MotionEvent.ACTION_MOVE);
            return recordingFile() != null;
        });
        // The host's recorder writes nothing; the microphone's bytes are written for it.
        try (FileOutputStream out = new FileOutputStream(recordingFile())) {
            // The six-byte AMR magic header followed by zero bytes gives the file a valid AMR
            // start and some length.
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            out.write(new byte[3200]);
        }
        // The wait runs on real time, so more than two seconds pass between press and release and
        // the note is long enough to be kept.
        long start = System.nanoTime();
        waitUntil("two seconds of speech", () -> System.nanoTime() - start > 2_000_000_000L);
        touch(button, MotionEvent.ACTION_UP);
        TextView time = (TextView) detail.findViewById(R.id.recorder_time);
        // The duration label is a positive number without a leading zero followed by a double
        // quote, such as 2".
        waitUntil("the voice note", () -> time.isShown() && time.getText().toString().matches("[1-9][0-9]*\""));
        DemandDetailActivity again = reopen(detail);
        TextView stored = (TextView) again.findViewById(R.id.recorder_time);
        // The reopened demand must show the same duration, read back from the backend.
        waitUntil("the stored voice note", () -> stored.isShown() && stored.getText().equals(time.getText()));
    }

    @Test
    public void questionIsEditedFromItsOldDetail() {
        QuestionItem q = demandItem(postDemand(signIn(phone(), "小李", 0)));
        // The older QuestionDetail screen takes the whole QuestionItem as its item extra.
        QuestionDetail detail = open(QuestionDetail.class, new Intent(app(), QuestionDetail.class).putExtra("item", q));
        shadowOf(detail).clickMenuItem(0);
        EditQuestion edit = follow(detail, EditQuestion.class);
        type(edit, R.id.content, "周末一起打羽毛球");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        waitUntil("the edit to be saved", edit::isFinishing);
        assertEquals("修改成功", dialogMessage());
        // Hands the edit screen's result back to the detail, as the framework would for
        // startActivityForResult, with the edit's own intent as the request.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil("the new text", () -> shown(detail).contains("周末一起打羽毛球"));
        // A new detail from the same old item has to fetch the text from the backend, so the edit
        // was stored.
        QuestionDetail again = open(QuestionDetail.class, new Intent(app(), QuestionDetail.class).putExtra("item", q));
        waitUntil("the stored text", () -> shown(again).contains("周末一起打羽毛球"));
    }

    @Test
    public void answerIsEdited() throws Exception {
        String phone = phone();
        // The seller signs into the app, while the buyer and the question exist only through the
        // API.
        signIn(phone, "张师傅", 0);
        String buyer = buyer("小李");
        String question = call("json/add_question", buyer, "content", "休闲娱乐");
        int questionId = JsonUtils.gson.fromJson(data(question), QuestionItem.class).id;
        // The answer is posted with the seller's own session, so it belongs to the user signed
        // into the app and can be edited there.
        String reply = call("json/add_answer", session(phone), "question_id", String.valueOf(questionId), "content", "马上到");
        AnswerItem answer = JsonUtils.gson.fromJson(data(reply), AnswerItem.class);
        EditAnswer edit = open(EditAnswer.class, new Intent(app(), EditAnswer.class).putExtra("item", answer));
        assertEquals("马上到", ((TextView) edit.findViewById(R.id.content)).getText().toString());
        type(edit, R.id.content, "十分钟后到");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        waitUntil("the edit to be saved", edit::isFinishing);
        assertEquals("修改成功", dialogMessage());
        // The result intent hands the new text back in its content extra for the caller to show.
        assertEquals("十分钟后到", shadowOf(edit).getResultIntent().getStringExtra("content"));
        // The buyer's answer list confirms the new text reached the backend.
        assertTrue(call("json/answer_list", buyer, "question_id", String.valueOf(questionId)).contains("十分钟后到"));
    }

    @Test
    public void editedTextMustNotBeEmpty() {
        QuestionItem q = demandItem(postDemand(signIn(phone(), "小李", 0)));
        EditQuestion edit = open(EditQuestion.class, new Intent(app(), EditQuestion.class).putExtra("item", q));
        type(edit, R.id.content, "");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        assertEquals("不能为空", ((TextView) edit.findViewById(R.id.content)).getError().toString());
        // An empty text stops the save with an error on the field, and the screen stays open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void oldAskPostsTheQuestionAndSaysSo() {
        signIn(phone(), "小李", 0);
        // The content extra fills the question, so the done action can post it straight away.
        Ask ask = open(Ask.class, new Intent(app(), Ask.class).putExtra("content", "找人陪练羽毛球"));
        shadowOf(ask).clickMenuItem(R.id.action_done);
        waitUntil("the success dialog", () -> "提问成功,有人回答时您将会收到通知.".equals(dialogMessage()));
        pressDialogButton();
        assertTrue(ask.isFinishing());
    }

    @Test
    public void oldAskNeedsAQuestion() {
        signIn(phone(), "小李", 0);
        Ask ask = open(Ask.class);
        // Counts the dialogs shown so far, so the check below can prove an empty question shows
        // none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(ask).clickMenuItem(R.id.action_done);
        assertEquals("不能为空", ((TextView) ask.findViewById(R.id.content)).getError().toString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void answerIsAdoptedInTheOldDetail() throws Exception {
        String phone = phone();
        DemandDetailActivity demand = postDemand(signIn(phone, "小李", 0));
        answer(seller("张师傅"), demand, "马上到");
        QuestionDetail detail = open(QuestionDetail.class,
                new Intent(app(), QuestionDetail.class).putExtra("item", demandItem(demand)));
        ListView list = find(detail.findViewById(R.id.answer_list_content), ListView.class);
        // The list holds header rows before the answers; one answer means exactly one row past the
        // headers.
        waitUntil("the answer", () -> list.getCount() == list.getHeaderViewsCount() + 1);
        // Scrolling the first answer into view makes its row be laid out so its text can be
        // checked.
        list.setSelection(list.getHeaderViewsCount());
        waitUntil("the answer shown", () -> shown(detail).contains("马上到"));
        // Tapping the first answer asks for confirmation, and the positive button adopts it.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        pressDialogButton();
        waitForToast("采纳成功");
        String stored = call("json/question_detail", session(phone), "question_id", String.valueOf(demandItem(demand).id));
        // The stored question now carries a solve field.
        assertTrue(stored, stored.contains("\"solve\""));
    }

    @Test
    public void myDemandsAreListedOpenedAndDeleted() throws Exception {
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 0);
        String me = session(phone);
        call("json/add_question", me, "content", "羽毛球陪练");
        call("json/add_question", me, "content", "陪聊");
        ListView list = mySponsoredDemands(home);
        // Both demands posted through the API must appear.
        waitUntil("my demands", () -> list.getAdapter().getCount() == 2);
        String shown = shown(home);
        assertTrue(shown, shown.contains("羽毛球陪练") && shown.contains("陪聊"));
        // Row 0 opens the demand 陪聊, the later of the two.
        list.performItemClick(list.getChildAt(0), 0, 0);
        DemandDetailActivity detail = follow(home, DemandDetailActivity.class);
        assertTrue(shown(detail).contains("陪聊"));

        // The delete icon enters selection mode and shows the delete bar; tapping a row then
        // selects it instead of opening it.
        click(home, R.id.iv_delete_send);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_direct_delete_all).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.delete).getVisibility());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Deleting hides the bar; settleRequests lets the delete request and the list reload
        // finish before counting.
        click(home, R.id.iv_delete_all_direct);
        assertEquals(View.GONE, home.findViewById(R.id.ll_direct_delete_all).getVisibility());
        settleRequests();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(shown(home).contains("陪聊"));
        // The server's own list confirms the delete.
        assertFalse(call("json/my_question", me).contains("陪聊"));
        // The last one goes too.
        click(home, R.id.iv_delete_send);
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(home, R.id.iv_delete_all_direct);
        settleRequests();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void deletingNeedsDemandsAndAChoice() throws Exception {
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 0);
        ListView list = mySponsoredDemands(home);
        click(home, R.id.iv_delete_send);
        click(home, R.id.iv_delete_all_direct);
        // With nothing listed, deleting reports no data; with a row listed but none picked, it
        // asks for a choice.
        assertToast("没有要删除的数据");
        call("json/add_question", session(phone), "content", "陪聊");
        // The page is refreshed by hand, since the demand was added through the API behind its
        // back.
        questionFragment(home).onRefresh();
        waitUntil("my demand", () -> list.getAdapter().getCount() == 1);
        click(home, R.id.iv_delete_send);
        click(home, R.id.iv_delete_all_direct);
        assertToast("请选择要删除的数据");
    }

    @Test
    public void myReleasesAreRefreshedClosedOpenedAndDeleted() throws Exception {
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 0);
        String me = session(phone);
        call("json/add_question", me, "content", "羽毛球陪练");
        int id = JsonUtils.gson.fromJson(data(call("json/add_question", me, "content", "陪聊")), QuestionItem.class).id;
        MeReleaseActivity releases = myReleases(home);
        ListView list = (ListView) releases.findViewById(R.id.lv_my_release);
        waitUntil("my releases", () -> list.getAdapter().getCount() == 2);
        // The description changes on the server first, so the refresh button can prove it fetched
        // the row again.
        call("json/update_question", me, "question_id", String.valueOf(id), "desc", "晚上八点");
        list.getChildAt(0).findViewById(R.id.tv_evaluate).performClick();
        waitUntil("the refreshed row", () -> "刷新成功".equals(dialogMessage()) && shown(releases).contains("晚上八点"));

        list.getChildAt(0).findViewById(R.id.tv_re_order).performClick();
        // Closing the row removes it from the list and sets is_open to 0 on the server.
        waitUntil("the closed row to go", () -> "关闭成功".equals(dialogMessage()) && list.getAdapter().getCount() == 1);
        assertTrue(call("json/question_detail", me, "question_id", String.valueOf(id)).contains("\"is_open\":0"));

        // Outside selection mode, tapping a row opens its detail.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(shown(follow(releases, DemandDetailActivity.class)).contains("羽毛球陪练"));

        // In this flow tapping tv_cancel switches rows to being picked, as the 已选择1项 count after
        // the next tap shows.
        click(releases, R.id.tv_cancel);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(shown(releases).contains("已选择1项"));
        click(releases, R.id.iv_delete_all);
        waitUntil("the list without it", () -> list.getAdapter().getCount() == 0);
        assertFalse(call("json/my_question", me).contains("羽毛球陪练"));
    }

    @Test
    public void releasesToDeleteMustExistAndBeChosen() throws Exception {
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 0);
        MeReleaseActivity releases = myReleases(home);
        settleRequests();
        click(releases, R.id.tv_cancel);
        click(releases, R.id.iv_delete_all);
        assertToast("没有要删除的数据");
        call("json/add_question", session(phone), "content", "陪聊");
        releases.onRefresh();
        ListView list = (ListView) releases.findViewById(R.id.lv_my_release);
        waitUntil("my release", () -> list.getAdapter().getCount() == 1);
        click(releases, R.id.iv_delete_all);
        assertToast("请选择要删除的数据");
    }

    @Test
    public void newOffersPromptOnHomeOneAfterAnother() throws Exception {
        // answerQueue is static, so offers queued by earlier tests are cleared before counting.
        NewHomeActivity.answerQueue.clear();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 0);
        int id = JsonUtils.gson.fromJson(data(call("json/add_question", session(phone), "content", "陪聊")), QuestionItem.class).id;
        call("json/add_answer", seller("张师傅"), "question_id", String.valueOf(id), "content", "马上到");
        waitUntil("the offer prompt", () -> promptShows("张师傅"));
        call("json/add_answer", seller("王师傅"), "question_id", String.valueOf(id), "content", "我也行");
        // A second offer waits in the queue while the first prompt is still open, so both sit in
        // it together.
        waitUntil("the second offer to be queued", () -> NewHomeActivity.answerQueue.size() == 2);
        assertTrue(promptShows("张师傅"));
        // The message button opens order confirmation with the first offer; the prompt for the
        // queued second offer then follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_list_message).performClick();
        Intent confirm = shadowOf(home).getNextStartedActivity();
        assertEquals(com.aldatra.imquestion.buyer.ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("张师傅", ((AnswerItem) confirm.getSerializableExtra("answer")).user.name);
        assertTrue(promptShows("王师傅"));
    }

    @Test
    public void demandIsSharedAndTheSheetCloses() {
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        for (int target : new int[]{R.id.weixin, R.id.qq, R.id.weibo}) {
            click(detail, R.id.iv_share);
            android.support.v4.app.DialogFragment sheet = (android.support.v4.app.DialogFragment)
                    detail.getSupportFragmentManager().findFragmentByTag("new_share_dialog");
            assertTrue(sheet.getDialog().isShowing());
            sheet.getDialog().findViewById(target).performClick();
            // Idling the main looper lets the dismissal run, after which the sheet's fragment must
            // be gone.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(detail.getSupportFragmentManager().findFragmentByTag("new_share_dialog"));
        }
    }

    @Test
    public void theShareSheetStillSharesAfterTheScreenIsRecreated() {
        Intent demand = postDemand(signIn(phone(), "小李", 0)).getIntent();
        ActivityController<DemandDetailActivity> detail = Robolectric.buildActivity(DemandDetailActivity.class, demand).setup();
        settleRequests();
        click(detail.get(), R.id.iv_share);
        // After recreation the sheet is found again by its tag in the new activity and must still
        // share and close.
        detail.recreate();
        android.support.v4.app.DialogFragment sheet = (android.support.v4.app.DialogFragment)
                detail.get().getSupportFragmentManager().findFragmentByTag("new_share_dialog");
        sheet.getDialog().findViewById(R.id.weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detail.get().getSupportFragmentManager().findFragmentByTag("new_share_dialog"));
    }

    @Test
    public void offerIsReported() throws Exception {
        DemandDetailActivity detail = postDemand(signIn(phone(), "小李", 0));
        answer(seller("张师傅"), detail, "马上到");
        ListView list = (ListView) detail.findViewById(R.id.detail_listview);
        waitUntil("the offer", () -> shown(detail).contains("张师傅"));
        // Child 0 is the leading row, so child 1 is the first offer.
        list.getChildAt(1).findViewById(R.id.iv_report).performClick();
        ReportActivity report = follow(detail, ReportActivity.class);
        // Choosing rl_ads gives the report its reason before submitting.
        click(report, R.id.rl_ads);
        click(report, R.id.btn_sumbit);
        waitForToast("举报成功，请等待我们的处理");
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportNeedsAReason() throws Exception {
        signIn(phone(), "小李", 0);
        // user_id 1 is the only extra the report screen needs to show the form.
        ReportActivity report = open(ReportActivity.class, new Intent(app(), ReportActivity.class).putExtra("user_id", 1));
        click(report, R.id.btn_sumbit);
        assertToast("请选择一个举报的理由");
        assertFalse(report.isFinishing());
    }

    @Test
    public void picturesOpenFullSize() throws Exception {
        String phone = phone();
        DemandDetailActivity detail = postDemand(signIn(phone, "小李", 0));
        // Images are stored as one pipe-separated string, here two names.
        call("json/update_question", session(phone), "question_id", String.valueOf(demandItem(detail).id), "images", "a.jpg|b.jpg");
        DemandDetailActivity again = reopen(detail);
        GridView images = (GridView) again.findViewById(R.id.images_grid);
        waitUntil("the pictures", () -> shown(again) != null && images.isShown() && images.getChildCount() == 2);
        // Tapping the second picture opens the full-size viewer on page 1 of 2, given full URLs
        // ending in the upload path.
        images.getChildAt(1).findViewById(R.id.item_upload_multi_image).performClick();
        LookBigImage big = follow(again, LookBigImage.class);
        ViewPager pager = find(big.getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(big.getIntent().getStringArrayExtra("images")[1].endsWith("/upload/b.jpg"));
        // Tapping the shown image closes the viewer.
        find(pager.getChildAt(0), android.widget.ImageView.class).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void voiceNotePlays() throws Exception {
        String phone = phone();
        DemandDetailActivity detail = postDemand(signIn(phone, "小李", 0));
        // The record value carries its length as time=3, which the detail shows as 3".
        call("json/update_question", session(phone), "question_id", String.valueOf(demandItem(detail).id), "record", "r.amr?time=3");
        // Registers a three-second, 3000 ms clip for the URL the detail builds from the record, so
        // the shadow media player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cms.questions.example/upload/r.amr"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        DemandDetailActivity again = reopen(detail);
        View voice = again.findViewById(R.id.recorder_length);
        waitUntil("the voice note", () -> shown(again).contains("3\""));
        voice.performClick();
        View anim = again.findViewById(R.id.recorder_anim);
        // Tapping the note starts playing and runs the wave animation.
        assertTrue(anim.getBackground() instanceof AnimationDrawable && ((AnimationDrawable) anim.getBackground()).isRunning());
        // Four seconds of looper time pass the clip's three seconds, so playback completes and the
        // animation background is replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(anim.getBackground() instanceof AnimationDrawable);
    }

    /** The file the recorder button is recording into, once it records. */
    private static File recordingFile() {
        try {
            // Reads the static instance of UpdateClickListener and its currentFilePath by
            // reflection; either being null means no recording yet, and a missing class or field
            // becomes a test failure.
            Class<?> c = Class.forName("com.aldatra.imquestion.view.UpdateClickListener");
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            java.lang.reflect.Field path = c.getDeclaredField("currentFilePath");
            instance.setAccessible(true);
            path.setAccessible(true);
            Object recorder = instance.get(null);
            String p = recorder == null ? null : (String) path.get(recorder);
            return p == null ? null : new File(p);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends a touch at (5, 5) with the current uptime, then idles the main looper so the handlers
     * it posts run before returning.
     */
    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog shown last. */
    private static void pressDialogButton() {
        // button1 is the platform id of a dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last. */
    private static String dialogMessage() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the last one has no message view.
        TextView message = d == null ? null : (TextView) d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Texts on the screen once it is laid out, one a line. */
    private static String shown(Activity activity) {
        // Runs 20 ms of looper time first so posted updates and layout are applied before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(activity.getWindow().getDecorView());
    }

    /** Opens the demand again by its id, as a push or the order screen do. */
    private static DemandDetailActivity reopen(DemandDetailActivity detail) {
        QuestionItem q = demandItem(detail);
        // Only the questionId extra is passed, so the detail must load everything from the
        // backend.
        return open(DemandDetailActivity.class,
                new Intent(app(), DemandDetailActivity.class).putExtra("questionId", String.valueOf(q.id)));
    }

    /** Whether the new-offer prompt shows the seller's offer. */
    private static boolean promptShows(String seller) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The prompt counts only if the last dialog is the buyer's demand dialog, still showing,
        // and names that seller.
        return d instanceof com.aldatra.imquestion.buyer.BuyerDemandDialog && d.isShowing()
                && texts(d.getWindow().getDecorView()).contains(seller);
    }

    /** 我的 tab, then 我发布的. */
    private static MeReleaseActivity myReleases(NewHomeActivity home) {
        click(home, R.id.me);
        click(home, R.id.ll_service_fabu);
        return follow(home, MeReleaseActivity.class);
    }

    /** The home screen's 私信 tab, its page 我发起的. */
    private static ListView mySponsoredDemands(NewHomeActivity home) {
        click(home, R.id.sixin);
        // Tab 1 of the direct message tabs is the page 我发起的.
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) home.findViewById(R.id.tab_direct);
        tabs.getTabAt(1).select();
        View root = home.getWindow().getDecorView();
        // Each poll advances the looper 16 ms and draws the whole window into an offscreen bitmap,
        // so the tab switch lays out and settles until the page's delete icon is visible.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        waitUntil("the page 我发起的", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return home.findViewById(R.id.iv_delete_send).isShown();
        });
        return (ListView) home.findViewById(R.id.question_listview);
    }

    private static com.aldatra.imquestion.directMessage.QuestionFragment questionFragment(NewHomeActivity home) {
        // Searches the direct message fragment's children for the page, failing the test if it is
        // missing.
        for (android.support.v4.app.Fragment f : home.directMessageFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof com.aldatra.imquestion.directMessage.QuestionFragment) {
                return (com.aldatra.imquestion.directMessage.QuestionFragment) f;
            }
        }
        throw new AssertionError("no page 我发起的");
    }

    private static QuestionItem demandItem(DemandDetailActivity detail) {
        // Reads the QuestionItem the detail was started with through its item extra.
        return (QuestionItem) detail.getIntent().getSerializableExtra("item");
    }

    /** A buyer set up through the API; returns its session cookie. */
    private static String buyer(String name) throws Exception {
        String phone = phone();
        backend.addUser(phone, "abc12345", name, 0);
        return session(phone);
    }

    /** The data field of an API reply. */
    private static String data(String reply) {
        // Parses the reply and returns its data member serialized back to JSON, ready for Gson to
        // bind to an item class.
        return new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("data").toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, parent before children; returns the first view of the type, or null if
        // none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the home screen's ripple button, which posts a demand and opens its detail. */
    private static DemandDetailActivity postDemand(NewHomeActivity home) {
        RippleView ripple = (RippleView) home.findViewById(R.id.rippleView);
        // Starts the ripple at (1, 1); each draw advances its animation, and the ripple's handler
        // posts the demand once the animation ends.
        ripple.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Draws and idles one frame period per step for up to 100 frames, stopping as soon as the
        // home screen starts an activity.
        for (int i = 0; i < 100 && shadowOf(home).peekNextStartedActivity() == null; i++) {
            ripple.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ripple.getFrameRate()));
        }
        return follow(home, DemandDetailActivity.class);
    }

    /**
     * A seller whose service 休闲娱乐 reaches every demand, set up through the API with a client of
     * its own (the app's cookies stay the buyer's); returns its session cookie.
     */
    private static String seller(String name) throws Exception {
        String phone = phone();
        backend.addUser(phone, "abc12345", name, 0);
        String sid = session(phone);
        // A price of 50 for 休闲娱乐 is what the detail later shows as 50.0.
        call("json/add_key_word", sid, "key_word", "休闲娱乐", "price", "50");
        return sid;
    }

    /** The seller (by session) answers the demand the detail shows. */
    private static void answer(String sid, DemandDetailActivity detail, String content) throws Exception {
        QuestionItem q = (QuestionItem) detail.getIntent().getSerializableExtra("item");
        call("json/add_answer", sid, "question_id", String.valueOf(q.id), "content", content);
    }

    /** A phone number no other test uses. */
    private static String phone() {
        // Zero-pads the counter to seven digits after 1379; the first call gives 13790000001.
        return String.format("1379%07d", ++users);
    }

    private static String session(String phone) throws Exception {
        // Logs in through its own HTTP client, so the app's cookie store is untouched.
        HttpResponse<String> login = HttpClient.newHttpClient().send(
                form("user/login", null, "phone", phone, "password", "abc12345"), HttpResponse.BodyHandlers.ofString());
        // Keeps the first Set-Cookie header up to its first semicolon, the bare name=value pair to
        // send back as Cookie; a reply without one throws.
        return login.headers().firstValue("Set-Cookie").get().split(";")[0];
    }

    private static String call(String path, String sid, String... pairs) throws Exception {
        String body = HttpClient.newHttpClient().send(form(path, sid, pairs), HttpResponse.BodyHandlers.ofString()).body();
        // A reply counts as success only if it starts with code 0; the body is the failure message
        // otherwise.
        assertTrue(body, body.startsWith("{\"code\":0"));
        return body;
    }

    private static HttpRequest form(String path, String cookie, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        // Pairs alternate name and value; each value is URL-encoded as UTF-8 while names go in as
        // given, and an odd count throws an index error.
        for (int i = 0; i < pairs.length; i += 2) {
            body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "utf-8"));
        }
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString(), StandardCharsets.UTF_8));
        // Without a cookie the request is anonymous, as the login itself is.
        if (cookie != null) {
            b.header("Cookie", cookie);
        }
        return b.build();
    }
}
