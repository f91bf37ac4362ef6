/*
 * Drives the profile, account, follow and settings screens against the shared backend from the
 * base class. Each test signs a user in and seeds users, services, comments or follow links
 * through ProfileSeeds. It then works the screens by clicking and typing, and checks both the
 * texts on screen and what the backend stored. Conditions on asynchronous loads are passed to
 * waitUntil as lambdas, so they can be checked again and not read only once. Private helpers
 * search view trees for the first ListView or EditText, click list rows by their text, answer the
 * latest AlertDialog and click settings preferences by title.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.FensListActivity;
import com.aldatra.imquestion.activity.FollowListActivity;
import com.aldatra.imquestion.activity.MyAccountActivity;
import com.aldatra.imquestion.activity.PersonDetailActivity;
import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.activity.ServicEvaluateActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.fragment.MyPersonCenter;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.util.GuidePrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubbackend.ProfileSeeds;

/** Profiles, account and settings. */
public class ProfileJobsTest extends JobTestBase {

    @Test
    public void myProfileShowsMyNameAndMyServices() {
        NewHomeActivity home = signIn("13800000011", "小李", 0);
        // The service is seeded under the id the backend gave the signed-in phone, so the detail
        // screen has to load it from the backend to show 陪聊 next to the name.
        ProfileSeeds.addService(backend, backend.userId("13800000011"), "陪聊");
        click(home, R.id.me);
        click(home, R.id.rl_person_info);
        PersonDetailActivity detail = follow(home, PersonDetailActivity.class);
        waitUntil("profile and services", () -> texts(detail.getWindow().getDecorView()).contains("小李")
                && texts(detail.getWindow().getDecorView()).contains("陪聊"));
        // On the user's own profile the bottom bar is hidden; the chat button is checked only on
        // the other-user screen.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom).getVisibility());
    }

    /**
     * Creates the profile owner and a separate comment writer whose phone swaps the first three
     * digits for 139, e.g. 13800000022 gives 13900000022, so for a 138 number the two accounts
     * differ. Returns the owner's id.
     */
    private int otherUserWithComments(String phone, String name) {
        int other = backend.addUser(phone, "abc12345", name, 0);
        int writer = backend.addUser("139" + phone.substring(3), "abc12345", "买家", 0);
        ProfileSeeds.addService(backend, other, "游戏陪玩");
        // Ratings 5 and 1 give one comment for each side of the satisfied and dissatisfied filters
        // used later.
        ProfileSeeds.addComment(backend, writer, other, 5, "服务很好");
        ProfileSeeds.addComment(backend, writer, other, 1, "来得太晚");
        return other;
    }

    @Test
    public void otherUsersProfileShowsServicesCommentsAndStartsAChat() {
        signIn("13800000021", "小王", 0);
        int other = otherUserWithComments("13800000022", "老张");
        // This screen takes the user id as an int extra named userId.
        PersonDetailOtherActivity detail = open(PersonDetailOtherActivity.class,
                new Intent(app(), PersonDetailOtherActivity.class).putExtra("userId", other));
        View root = detail.getWindow().getDecorView();
        waitUntil("profile and services", () -> texts(root).contains("老张") && texts(root).contains("游戏陪玩"));
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        waitUntil("comments", () -> texts(root).contains("服务很好") && texts(root).contains("来得太晚"));
        click(detail, R.id.rl_dissatisfied);
        // The dissatisfied filter must drop the 5-star comment and keep the 1-star one.
        waitUntil("dissatisfied comments", () -> !texts(root).contains("服务很好") && texts(root).contains("来得太晚"));
        click(detail, R.id.btn_send_msg);
        // The chat screen is addressed by the data Uri, whose targetId and title query parameters
        // carry the other user's id and nickname.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(String.valueOf(other), chat.getData().getQueryParameter("targetId"));
        assertEquals("老张", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void serviceEvaluationsShowMyCommentsByTab() {
        NewHomeActivity home = signIn("13800000031", "小赵", 0);
        int writer = backend.addUser("13900000031", "abc12345", "买家", 0);
        int me = backend.userId("13800000031");
        // Ratings 4 and 2 are expected to fall on opposite sides of the satisfied filter, 4 as
        // satisfied and 2 as dissatisfied.
        ProfileSeeds.addComment(backend, writer, me, 4, "准时到达");
        ProfileSeeds.addComment(backend, writer, me, 2, "态度一般");
        click(home, R.id.me);
        click(home, R.id.rl_me_evaluate);
        ServicEvaluateActivity evaluate = follow(home, ServicEvaluateActivity.class);
        View root = evaluate.getWindow().getDecorView();
        waitUntil("all comments", () -> texts(root).contains("准时到达") && texts(root).contains("态度一般"));
        click(evaluate, R.id.rl_satisfied);
        waitUntil("satisfied comments", () -> texts(root).contains("准时到达") && !texts(root).contains("态度一般"));
        click(evaluate, R.id.rl_dissatisfied);
        waitUntil("dissatisfied comments", () -> !texts(root).contains("准时到达") && texts(root).contains("态度一般"));
    }

    /**
     * Gives an empty string when there is no dialog or it is not showing, so callers' contains
     * checks just fail for now and do not throw.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first, parent before children, in child order; returns null when the tree holds no
     * ListView.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row whose texts hold the given text, or a view with the given id inside it. */
    private static void clickRow(ListView list, String text, int id) {
        // Only rows that are laid out are children, so the adapter position is
        // firstVisiblePosition plus the child index, e.g. first visible 3 and the match at child 1
        // gives position 4.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                // An id of 0 means the row itself is clicked as a list item, not a view inside it.
                if (id == 0) {
                    list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                } else {
                    row.findViewById(id).performClick();
                }
                // Running the main looper until idle lets the click's posted work finish before
                // the caller asserts anything.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing row fails the test at once and does not wait.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void oldPersonCentreShowsMyCountsAndItsButtonsOpenTheirScreens() {
        signIn("13800000041", "小周", 0);
        int fan = backend.addUser("13800000042", "abc12345", "粉丝甲", 0);
        // The new user follows the signed-in user, so the centre should show a fan count of 1.
        ProfileSeeds.follow(backend, fan, backend.userId("13800000041"));
        HomeActivity old = open(HomeActivity.class);
        click(old, R.id.person_center);
        PersonCenter center = follow(old, PersonCenter.class);
        waitUntil("my counts", () -> "粉丝 1".equals(((TextView) center.findViewById(R.id.followed_count)).getText().toString()));
        assertEquals("小周", ((TextView) center.findViewById(R.id.name)).getText().toString());
        // For the signed-in user's own centre the content area must hold MyPersonCenter.
        assertTrue(center.getSupportFragmentManager().findFragmentById(R.id.person_center_content) instanceof MyPersonCenter);
        // Each button is checked by following the screen it starts from the centre; the fans
        // screen must then load the seeded fan.
        click(center, R.id.my_settings);
        follow(center, MySettings.class);
        click(center, R.id.feedback);
        follow(center, Feedback.class);
        click(center, R.id.followed_count);
        UserFollowed fans = follow(center, UserFollowed.class);
        waitUntil("my fans", () -> texts(fans.getWindow().getDecorView()).contains("粉丝甲"));
        click(center, R.id.logout);
        Login login = follow(center, Login.class);
        // Logging out passes logout=true to Login and also ends the session.
        assertTrue(login.getIntent().getBooleanExtra("logout", false));
        assertEquals(false, UserSession.getInstance(app()).isLoggedIn());
    }

    @Test
    public void followingBackFromMyFansAndUnfollowingOnTheirPersonCentre() {
        signIn("13800000051", "小吴", 0);
        int me = backend.userId("13800000051");
        int fan = backend.addUser("13800000052", "abc12345", "老郑", 0);
        // At first only the fan follows me. Pressing fans_add in their row must create the reverse
        // link on the backend and mark the button selected.
        ProfileSeeds.follow(backend, fan, me);
        UserItem meItem = UserSession.getInstance(app()).getUser();
        UserFollowed fans = open(UserFollowed.class, new Intent(app(), UserFollowed.class).putExtra("item", meItem));
        View root = fans.getWindow().getDecorView();
        waitUntil("my fans", () -> texts(root).contains("老郑"));
        ListView list = firstList(root);
        clickRow(list, "老郑", R.id.fans_add);
        waitUntil("followed", () -> ProfileSeeds.follows(backend, me, fan));
        // Child 0 is checked because 老郑 is the only fan in the list.
        waitUntil("follow button selected", () -> list.getChildAt(0).findViewById(R.id.fans_add).isSelected());
        clickRow(list, "老郑", R.id.avatar);
        PersonCenter center = follow(fans, PersonCenter.class);
        waitUntil("their person centre", () -> center.findViewById(R.id.following) != null
                && "取消关注".equals(((Button) center.findViewById(R.id.following)).getText().toString()));
        // Their fan count is 1 (me); unfollowing must lower it to 0 and remove the backend link.
        assertEquals("粉丝 1", ((TextView) center.findViewById(R.id.followed_count)).getText().toString());
        click(center, R.id.following);
        waitUntil("unfollowed", () -> "关注".equals(((Button) center.findViewById(R.id.following)).getText().toString()));
        assertEquals("粉丝 0", ((TextView) center.findViewById(R.id.followed_count)).getText().toString());
        assertEquals(false, ProfileSeeds.follows(backend, me, fan));
    }

    @Test
    public void theirPersonCentreKeepsTheirProfileWhenRecreated() {
        signIn("13800000056", "小吴", 0);
        // A UserItem with only id and avatar set stands for the other user passed to PersonCenter.
        UserItem them = new UserItem();
        them.id = backend.addUser("13800000057", "abc12345", "老郑", 0);
        them.avatar = "";
        ActivityController<PersonCenter> center = Robolectric.buildActivity(PersonCenter.class,
                new Intent(app(), PersonCenter.class).putExtra("item", them)).setup();
        waitUntil("their person centre", () -> center.get().findViewById(R.id.following) != null);
        center.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注", ((Button) center.get().findViewById(R.id.following)).getText().toString());
    }

    @Test
    public void fansAndFollowingListsShowUsersAndOpenTheirProfiles() {
        signIn("13800000061", "小钱", 0);
        int me = backend.userId("13800000061");
        int fan = backend.addUser("13800000062", "abc12345", "粉丝乙", 0);
        int star = backend.addUser("13800000063", "abc12345", "大咖", 0);
        ProfileSeeds.follow(backend, fan, me);
        ProfileSeeds.follow(backend, me, star);
        // These list screens take the user id as a String extra, unlike the int used by the detail
        // screens.
        FensListActivity fens = open(FensListActivity.class,
                new Intent(app(), FensListActivity.class).putExtra("userId", String.valueOf(me)));
        waitUntil("fans", () -> texts(fens.getWindow().getDecorView()).contains("粉丝乙"));
        // An id of 0 makes clickRow perform an item click on the fan's row.
        clickRow((ListView) fens.findViewById(R.id.lv_fens), "粉丝乙", 0);
        // The profile opened from the row must carry the fan's id as an int userId.
        assertEquals(fan, follow(fens, PersonDetailActivity.class).getIntent().getIntExtra("userId", 0));
        FollowListActivity follows = open(FollowListActivity.class,
                new Intent(app(), FollowListActivity.class).putExtra("userId", String.valueOf(me)));
        waitUntil("following", () -> texts(follows.getWindow().getDecorView()).contains("大咖"));
        assertTrue(!texts(follows.getWindow().getDecorView()).contains("粉丝乙"));
    }

    /**
     * The same depth-first search as firstList; returns null when there is no EditText.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the open dialog's input and presses its 确定. */
    private static void answerDialog(String text) {
        // The latest dialog is expected to be a support AlertDialog holding an EditText; if it is
        // not, the cast or the null result throws.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEdit(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseDialogItem(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No row view is passed; the position and id are both set to the chosen index.
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches the account screen the way a user does: the 我 tab, then the account row.
     */
    private MyAccountActivity myAccount(String phone, String name) {
        NewHomeActivity home = signIn(phone, name, 0);
        click(home, R.id.me);
        click(home, R.id.ll_my_account);
        return follow(home, MyAccountActivity.class);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myAccountChangesNicknameGenderAndPhone() {
        MyAccountActivity account = myAccount("13800000071", "小孙");
        int me = backend.userId("13800000071");
        assertEquals("小孙", shown(account, R.id.tv_nick_name));
        // The bind-state label shows the bound phone itself.
        assertEquals("13800000071", shown(account, R.id.tv_phone_bind_state));
        click(account, R.id.rl_nick_name);
        answerDialog("孙悟空");
        waitForToast("修改昵称成功");
        assertEquals("孙悟空", shown(account, R.id.tv_nick_name));
        // ProfileSeeds.user returns the stored row as strings, used here as index 0 nickname, 1
        // phone, 2 gender, 3 avatar, 4 address, 5 house number.
        assertEquals("孙悟空", ProfileSeeds.user(backend, me)[0]);
        click(account, R.id.rl_sex);
        // Item 1 of the gender list is 女, which is also how the backend stores it.
        chooseDialogItem(1);
        waitForToast("性别修改成功");
        assertEquals("女", shown(account, R.id.tv_sex));
        assertEquals("女", ProfileSeeds.user(backend, me)[2]);
        click(account, R.id.rl_phone);
        answerDialog("13800000072");
        waitForToast("手机号绑定成功");
        assertEquals("13800000072", shown(account, R.id.tv_phone_bind_state));
        assertEquals("13800000072", ProfileSeeds.user(backend, me)[1]);
    }

    @Test
    public void myAccountTakesAnAvatarPhotoSwitchesVoiceAndSignsOut() {
        MyAccountActivity account = myAccount("13800000081", "小冯");
        int me = backend.userId("13800000081");
        // A camera feature, mounted storage and granted permissions are set first, so the photo
        // choice reaches the camera intent; without the camera feature a toast refuses it.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(account).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(account, R.id.rl_head_icon);
        // In the avatar dialog item 1 takes a photo and item 0 picks from the gallery.
        chooseDialogItem(1);
        Intent camera = shadowOf(account).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera result returns an 8x8 bitmap in the data extra, the way a capture intent
        // returns a thumbnail.
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitForToast("头像上传成功");
        assertTrue(ProfileSeeds.user(backend, me)[3].endsWith(".jpg"));
        // The stored avatar path and the session user's avatar must be the same string.
        assertEquals(ProfileSeeds.user(backend, me)[3], UserSession.getInstance(app()).getUser().getAvatar());

        // Tapping the voice label must change its text and also mark guide 3 as shown.
        String before = shown(account, R.id.tv_voice);
        click(account, R.id.tv_voice);
        assertTrue(!before.equals(shown(account, R.id.tv_voice)));
        assertTrue(GuidePrefs.isGuideShown(app(), 3));

        click(account, R.id.tv_exit_login);
        assertTrue(follow(account, Login.class).getIntent().getBooleanExtra("logout", false));
        assertEquals(false, UserSession.getInstance(app()).isLoggedIn());
    }

    @Test
    public void myAccountTakesAnAvatarFromTheGallery() {
        MyAccountActivity account = myAccount("13800000171", "小潘");
        int me = backend.userId("13800000171");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(account).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(account, R.id.rl_head_icon);
        chooseDialogItem(0);
        Intent gallery = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // PNG bytes are registered for the content Uri, so when the activity reads the picked Uri
        // through the content resolver it gets a decodable image.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        waitForToast("头像上传成功");
        assertTrue(ProfileSeeds.user(backend, me)[3].endsWith(".jpg"));
    }

    @Test
    public void myAccountRefusesABadNicknameOrPhone() {
        MyAccountActivity account = myAccount("13800000091", "小陈");
        click(account, R.id.rl_nick_name);
        // The rules checked are: an empty nickname, nine characters against the eight-character
        // limit, an empty phone, and a five-digit number that fails the phone check. None of them
        // reaches the backend.
        answerDialog("");
        assertToast("昵称不能为空");
        click(account, R.id.rl_nick_name);
        answerDialog("一二三四五六七八九");
        assertToast("昵称长度不能大于8个字符");
        click(account, R.id.rl_phone);
        answerDialog("");
        assertToast("手机号不能为空");
        click(account, R.id.rl_phone);
        answerDialog("12345");
        assertToast("请输入正确的手机号码");
        assertEquals("小陈", ProfileSeeds.user(backend, backend.userId("13800000091"))[0]);
    }

    @Test
    public void bindingAPhoneAnotherAccountUsesFails() {
        // The phone is already taken by another account, so binding fails and the label keeps the
        // old phone.
        backend.addUser("13800000102", "abc12345", "别人", 0);
        MyAccountActivity account = myAccount("13800000101", "小褚");
        click(account, R.id.rl_phone);
        answerDialog("13800000102");
        waitForToast("手机号绑定失败");
        assertEquals("13800000101", shown(account, R.id.tv_phone_bind_state));
    }

    @Test
    public void takingAPhotoWithoutACameraIsRefused() {
        MyAccountActivity account = myAccount("13800000111", "小卫");
        // Without the camera feature, choosing to take a photo gives a toast and no camera intent.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        click(account, R.id.rl_head_icon);
        chooseDialogItem(1);
        assertToast("您的手机暂不支持拍照");
    }

    @Test
    public void editPersonInfoSavesAddressAndHouseNumber() {
        signIn("13800000121", "小蒋", 0);
        EditPersonInfo edit = open(EditPersonInfo.class);
        assertEquals("小蒋", shown(edit, R.id.name));
        // The phone field is shown but cannot be edited here.
        assertEquals(false, edit.findViewById(R.id.phone).isEnabled());
        type(edit, R.id.address, "幸福小区");
        type(edit, R.id.house_number, "3栋201");
        click(edit, R.id.submit);
        // Success is shown in a dialog and not a toast, so dialogText is polled.
        waitUntil("更新成功", () -> dialogText().contains("更新成功"));
        String[] saved = ProfileSeeds.user(backend, backend.userId("13800000121"));
        assertEquals("幸福小区", saved[4]);
        assertEquals("3栋201", saved[5]);
        assertEquals("幸福小区", UserSession.getInstance(app()).getUser().getAddress());
        // The new address must reach the backend (index 4) and the session user, and the screen
        // closes itself.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editPersonInfoNeedsEveryField() {
        signIn("13800000131", "小沈", 0);
        EditPersonInfo edit = open(EditPersonInfo.class);
        type(edit, R.id.address, "幸福小区");
        click(edit, R.id.submit);
        // With the house number left empty, the error is set on that field and the address stays
        // empty on the backend.
        assertEquals("不能为空", ((TextView) edit.findViewById(R.id.house_number)).getError().toString());
        assertEquals("", ProfileSeeds.user(backend, backend.userId("13800000131"))[4]);
    }

    private static void clickPreference(MySettings settings, String title) {
        // The preferences live in a platform fragment inside settings_content; its list uses the
        // framework id android.R.id.list.
        ListView list = (ListView) settings.getFragmentManager().findFragmentById(R.id.settings_content)
                .getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((Preference) list.getAdapter().getItem(i)).getTitle().toString())) {
                // A new row view is built for position i, because the wanted row may not be laid
                // out; the position and id passed are both i.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + title);
    }

    @Test
    public void settingsOpenRulesPunishmentFeedbackAboutAndShowTheVersion() {
        NewHomeActivity home = signIn("13800000141", "小韩", 0);
        click(home, R.id.me);
        click(home, R.id.rl_system_message);
        MySettings settings = follow(home, MySettings.class);
        // The version appears as 1.2.0 in settings, while About shows it as v1.2.0.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("1.2.0"));
        clickPreference(settings, "规则");
        Role role = follow(settings, Role.class);
        // The rules screen loads a bundled HTML asset into its WebView.
        assertEquals("file:///android_asset/role.html", shadowOf((WebView) role.findViewById(R.id.webview)).getLastLoadedUrl());
        clickPreference(settings, "处罚");
        Punishment punishment = follow(settings, Punishment.class);
        assertEquals("处罚规则", shown(punishment, R.id.tv_actionbar_title));
        clickPreference(settings, "反馈");
        follow(settings, Feedback.class);
        clickPreference(settings, "关于");
        About about = follow(settings, About.class);
        assertEquals("v1.2.0", shown(about, R.id.version));
    }

    @Test
    public void feedbackIsSentAndThanked() {
        NewHomeActivity home = signIn("13800000151", "小杨", 0);
        click(home, R.id.me);
        click(home, R.id.rl_feedback);
        Feedback feedback = follow(home, Feedback.class);
        type(feedback, R.id.content, "希望增加夜间服务");
        click(feedback, R.id.tv_actionbar_right);
        // Thanks come in a dialog; pressing its positive button must close the feedback screen.
        waitUntil("thanks", () -> dialogText().contains("反馈成功,谢谢"));
        assertEquals("希望增加夜间服务", ProfileSeeds.lastFeedback(backend, backend.userId("13800000151")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        signIn("13800000161", "小朱", 0);
        Feedback feedback = open(Feedback.class);
        click(feedback, R.id.tv_actionbar_right);
        // An empty message sets an error on the input, and lastFeedback stays null because nothing
        // was stored.
        assertEquals("不能为空", ((TextView) feedback.findViewById(R.id.content)).getError().toString());
        assertEquals(null, ProfileSeeds.lastFeedback(backend, backend.userId("13800000161")));
    }
}
