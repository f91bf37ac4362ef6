/*
 * Robolectric tests that drive the app's home screen, service catalogues, search, keyword dialogs
 * and the older home screen against a local test backend. Each test signs a user in through the
 * app, acts on views, and then checks either the extras of the activity that was started or the
 * user's services as the backend reports them. The keyword cache read by cached() is polled to
 * tell when the home has finished its first load, and most tests wait on it before touching the
 * home. The private helpers below post forms straight to the backend over HTTP, walk view trees
 * for shown text or ids, and advance pager and ripple animations by hand so clicks land on
 * laid-out pages.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aldatra.imquestion.activity.AllServiceActivity;
import com.aldatra.imquestion.activity.IndexAllServiceActivity;
import com.aldatra.imquestion.activity.SearchActivity;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.conf.AppConstants;
import com.aldatra.imquestion.home.AddKeyWordDialog;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.SearchHistory;
import com.andexert.library.RippleView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvotia.utils.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.database.QuestionDbHelper;

/** Home, services catalogue, search and my keywords. */
public class HomeJobsTest extends JobTestBase {

    /**
     * A tap on the home's ripple button must start the demand detail for the fixed one-tap
     * content, marked as a first visit through the isFirst extra.
     */
    @Test
    public void rippleButtonPostsTheOneTapDemandAndOpensIt() {
        NewHomeActivity home = signIn("18655500013", "小明", 0);
        // A plain performClick would not do here; the ripple only reports its click once tapRipple
        // has drawn the animation through.
        tapRipple((RippleView) home.findViewById(R.id.rippleView));
        DemandDetailActivity detail = follow(home, DemandDetailActivity.class);
        QuestionItem item = (QuestionItem) detail.getIntent().getSerializableExtra("item");
        assertEquals("休闲娱乐", item.content);
        assertTrue(detail.getIntent().getBooleanExtra("isFirst", false));
    }

    /**
     * Checks the city name and provider count on the home, then that a broadcast makes the home
     * fetch and cache the keywords again.
     */
    @Test
    public void homeShowsCityProviderCountAndCachesTheDaysKeywords() {
        NewHomeActivity home = signIn("18655500014", "小红", 0);
        TextView count = (TextView) home.findViewById(R.id.tv_service_number);
        // The pattern matches only a non-empty run of digits, so a blank or placeholder label
        // keeps the wait going.
        waitUntil("the provider count", () -> count.getText().toString().matches("\\d+"));
        assertEquals("杭州", ((TextView) home.findViewById(R.id.tv_area_name)).getText().toString());
        // cached() can return null before the first load or on a cache error, so the null check
        // comes before contains.
        waitUntil("the keyword cache", () -> cached() != null && cached().contains("休闲娱乐"));
        // The signed-in user now offers a keyword through the backend; after the update broadcast
        // the reloaded cache must mark one of them as is_mine true.
        offer("18655500014", "代排队");
        app().sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_home"));
        waitUntil("the refreshed keywords", () -> cached().contains("\"is_mine\":true"));
    }

    @Test
    public void homeRefreshOfflineSaysSo() {
        signIn("18655500114", "小芳", 0);
        // Clearing the shadow's active network makes the app see no connection when the broadcast
        // arrives.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_home"));
        // Idling the main looper delivers the broadcast and runs the receiver before the toast is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertToast("当前网络没有连接,请连接网络");
    }

    @Test
    public void homeTabsShowTheirPagesAndGiveWayToDeleteMode() {
        NewHomeActivity home = signIn("18655500024", "小韩", 0);
        // The first tab is selected right after sign-in, before any click.
        assertTrue(home.findViewById(R.id.miaowen).isSelected());
        click(home, R.id.message);
        assertTrue(home.findViewById(R.id.message).isSelected());
        // Switching tabs shows the chosen fragment and hides the others, which are looked up by
        // the AppConstants tags.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(AppConstants.TAB_MESSAGE).isVisible());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(AppConstants.TAB_HOME).isHidden());
        click(home, R.id.sixin);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(AppConstants.TAB_DIRECT_MESSAGE).isVisible());
        click(home, R.id.me);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(AppConstants.TAB_ME).isVisible());
        // With isShow true the home swaps its tab bar for the delete bar.
        app().sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_delete_ui").putExtra("isShow", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.ll_home_tab).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void pickingAServiceInTheCatalogueWithoutOffersPublishesTheDemand() {
        // A separate user adds this keyword under parent 66 and then deletes it, so nobody offers
        // it when the signed-in user picks it.
        backend.addUser("18655500415", "abc12345", "老孙", 0);
        api("18655500415", "json/add_key_word", "key_word", "陪诊", "parent_id", "66");
        api("18655500415", "json/del_key_word", "key_word", "陪诊");
        NewHomeActivity home = signIn("18655500015", "小刚", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.ll_service_one);
        AllServiceActivity all = follow(home, AllServiceActivity.class);
        TabLayout tabs = (TabLayout) all.findViewById(R.id.tab_l);
        // The wait needs more than four tabs because index 4 is read next.
        waitUntil("the category tabs", () -> tabs.getTabCount() > 4);
        assertEquals("出行", tabs.getTabAt(4).getText().toString());
        tabs.getTabAt(4).select();
        // The page must be scrolled in and laid out, or findText skips its views since they are
        // not shown.
        settle((ViewPager) all.findViewById(R.id.pager));
        findText(all.findViewById(R.id.pager), "陪诊").performClick();
        DemandDetailActivity detail = follow(all, DemandDetailActivity.class);
        // A questionId extra means the demand was published on the backend before the detail
        // opened.
        assertNotNull(detail.getIntent().getStringExtra("questionId"));
        assertTrue(detail.getIntent().getBooleanExtra("isFirst", false));
    }

    @Test
    public void theClassMenuJumpsToTheChosenCategory() {
        NewHomeActivity home = signIn("18655500315", "小磊", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.ll_service_four);
        AllServiceActivity all = follow(home, AllServiceActivity.class);
        TabLayout tabs = (TabLayout) all.findViewById(R.id.tab_l);
        waitUntil("the category tabs", () -> tabs.getTabCount() > 3);
        click(all, R.id.iv_arrow_receive);
        // The class menu is a PopupWindow, read from the application shadow as the most recent one
        // shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        GridView labels = (GridView) menu.getContentView().findViewById(R.id.gv_label);
        assertEquals("学习", labels.getAdapter().getItem(3));
        // Position 3 of the menu grid holds 学习, checked just above; picking it must close the menu
        // and move both tabs and pager there.
        labels.performItemClick(null, 3, 3);
        settle((ViewPager) all.findViewById(R.id.pager));
        assertTrue(!menu.isShowing());
        assertEquals(3, tabs.getSelectedTabPosition());
        assertNotNull(findText(all.findViewById(R.id.pager), "英语辅导"));
    }

    /**
     * With an existing offer, picking the service finishes the catalogue instead of publishing a
     * new demand from it.
     */
    @Test
    public void pickingAServiceThatIsOfferedClosesTheCatalogue() {
        // offer() creates this user with the phone as its name, which is why the detail page is
        // later searched for that phone string.
        offer("18655500115", "健身教练");
        NewHomeActivity home = signIn("18655500215", "小强", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.ll_service_three);
        AllServiceActivity all = follow(home, AllServiceActivity.class);
        TabLayout tabs = (TabLayout) all.findViewById(R.id.tab_l);
        waitUntil("the category tabs", () -> tabs.getTabCount() > 1);
        tabs.getTabAt(1).select();
        settle((ViewPager) all.findViewById(R.id.pager));
        findText(all.findViewById(R.id.pager), "健身教练").performClick();
        waitUntil("the catalogue to close", all::isFinishing);
        // The detail is followed from the home, since the catalogue finishes before or while it
        // starts.
        DemandDetailActivity detail = follow(home, DemandDetailActivity.class);
        assertTrue(detail.getIntent().getBooleanExtra("isFirst", false));
        waitUntil("the offer", () -> texts(detail.getWindow().getDecorView()).contains("18655500115"));
    }

    /**
     * Each of the four home tiles opens the catalogue on its own category; tiles and names are
     * matched by index.
     */
    @Test
    public void eachHomeTileOpensItsCategory() {
        NewHomeActivity home = signIn("18655500515", "小杨", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        int[] tiles = {R.id.ll_service_one, R.id.ll_service_two, R.id.ll_service_three, R.id.ll_service_four};
        String[] names = {"发现", "生活", "学习", "出行"};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            AllServiceActivity all = follow(home, AllServiceActivity.class);
            TabLayout tabs = (TabLayout) all.findViewById(R.id.tab_l);
            // Every round opens a new catalogue, so the wait runs again for each one.
            waitUntil("the category tabs", () -> tabs.getTabCount() > 4);
            assertEquals(names[i], tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            // The pager has to show the same page as the selected tab, not just highlight it.
            assertEquals(tabs.getSelectedTabPosition(), ((ViewPager) all.findViewById(R.id.pager)).getCurrentItem());
        }
    }

    @Test
    public void searchingAServicePostsTheDemandAndKeepsTheHistory() {
        NewHomeActivity home = signIn("18655500016", "小丽", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        // The view with this id is what opens the search screen from the home.
        click(home, R.id.iv_search_clear);
        SearchActivity search = follow(home, SearchActivity.class);
        type(search, R.id.et_search_text, "陪聊");
        ListView results = (ListView) search.findViewById(R.id.lv_key_words);
        // Exactly one result must match the typed text before the first row is clicked.
        waitUntil("the results", () -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        DemandDetailActivity detail = follow(search, DemandDetailActivity.class);
        assertEquals("陪聊", ((QuestionItem) detail.getIntent().getSerializableExtra("item")).content);
        // The search just made is stored as the newest history row for this user id.
        List<SearchHistory> history = QuestionDbHelper.getInstance(app()).getSearchHistory(String.valueOf(home.config.getUserId()));
        assertEquals("陪聊", history.get(0).content);
    }

    @Test
    public void searchHistoryIsShownUntilTypingAndCanBeCleared() {
        NewHomeActivity home = signIn("18655500116", "小玲", 0);
        String me = String.valueOf(home.config.getUserId());
        // A history row is written straight into the local database before the search screen
        // opens, so the screen shows it at start.
        QuestionDbHelper.getInstance(app()).saveSearchHistory(1744, "保洁", me, 1);
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.iv_search_clear);
        SearchActivity search = follow(home, SearchActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        assertNotNull(findText(search.findViewById(R.id.lv_key_word_history), "保洁"));
        click(search, R.id.tv_clear_history);
        // Clearing hides the history block and empties the stored rows for this user.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        assertTrue(QuestionDbHelper.getInstance(app()).getSearchHistory(me).isEmpty());
        type(search, R.id.et_search_text, "陪");
        ListView results = (ListView) search.findViewById(R.id.lv_key_words);
        waitUntil("the results", () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // Emptying the text must empty the result list again, not leave the last matches.
        type(search, R.id.et_search_text, "");
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void addingANewServiceFromSearchSendsItAndRefreshesTheHome() throws Exception {
        NewHomeActivity home = signIn("18655500017", "小军", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.iv_search_clear);
        SearchActivity search = follow(home, SearchActivity.class);
        type(search, R.id.et_search_text, "钓鱼");
        // The add row shows once the typed name has been searched, and its button opens the add
        // dialog prefilled with that name.
        waitUntil("the add row", () -> search.findViewById(R.id.ll_add_key_word).getVisibility() == View.VISIBLE);
        click(search, R.id.tv_add_key_word);
        AddKeyWordDialog dialog = follow(search, AddKeyWordDialog.class);
        assertEquals("钓鱼", ((TextView) dialog.findViewById(R.id.et_service_name)).getText().toString());
        type(dialog, R.id.et_key_word_decs, "河边陪钓");
        // The counter shows the description length against a 250 limit; the four characters typed
        // give 4/250.
        assertEquals("4/250", ((TextView) dialog.findViewById(R.id.tv_key_word_decs_number)).getText().toString());
        type(dialog, R.id.et_key_word_price, "30");
        // A 20 by 20 PNG is written to a temp file so an image can be handed to the dialog without
        // a picker.
        File png = File.createTempFile("fish", ".png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image comes in as request code 1 with RESULT_OK on the fragment that holds the
        // picture, just as a picker's answer would.
        dialog.getFragmentManager().findFragmentById(R.id.frameLayout).onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        click(dialog, R.id.tv_add_key_confirm);
        waitUntil("the dialog to close", dialog::isFinishing);
        JsonObject mine = service("18655500017", "钓鱼");
        // The backend must hold the typed price and description; the unit was never chosen, so it
        // stays at 次.
        assertEquals(30, mine.get("price").getAsInt());
        assertEquals("河边陪钓", mine.get("desc").getAsString());
        assertEquals("次", mine.get("unit").getAsString());
        // The stored picture name ends in .jpg though a PNG was given; the message shows the
        // actual value when the check fails.
        assertTrue(mine.get("pics").getAsString(), mine.get("pics").getAsString().endsWith(".jpg"));
        // Adding refreshes the home, so the new keyword reaches both the cache and the user's own
        // keyword list.
        waitUntil("the home to reload its keywords", () -> cached().contains("钓鱼"));
        waitUntil("my services to hold it", () -> home.config.findKeyWord("钓鱼") != null);
        assertEquals(View.VISIBLE, openMyServiceFromSearch(home, "钓鱼").findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void editingMyServiceChangesItsPriceAndUnit() {
        NewHomeActivity home = signInOffering("18655500117", "老李", "保洁");
        AddKeyWordDialog dialog = openMyServiceFromSearch(home, "保洁");
        // The price shown is the 20 that offer() posted.
        assertEquals("20", ((TextView) dialog.findViewById(R.id.et_key_word_price)).getText().toString());
        type(dialog, R.id.et_key_word_price, "88");
        click(dialog, R.id.et_key_word_price_number);
        // The unit chooser is a framework AlertDialog, not the support one imported above, hence
        // the qualified type.
        android.app.AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(units).getView()).setValue(1);
        // Picker value 1 with the positive button must turn the unit label into 小时, as checked
        // below.
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小时", ((TextView) dialog.findViewById(R.id.et_key_word_price_number)).getText().toString());
        click(dialog, R.id.tv_add_key_confirm);
        waitUntil("the dialog to close", dialog::isFinishing);
        // Both the new price and the new unit must reach the backend after confirming.
        assertEquals(88, service("18655500117", "保洁").get("price").getAsInt());
        assertEquals("小时", service("18655500117", "保洁").get("unit").getAsString());
    }

    @Test
    public void deletingMyServiceRemovesIt() {
        NewHomeActivity home = signInOffering("18655500217", "老赵", "开锁");
        AddKeyWordDialog dialog = openMyServiceFromSearch(home, "开锁");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_delete).getVisibility());
        click(dialog, R.id.iv_delete);
        waitForToast("删除成功");
        // By the time the toast shows, the dialog is already finishing.
        assertTrue(dialog.isFinishing());
        // service() returns null once the keyword is gone from the user's list.
        assertEquals(null, service("18655500217", "开锁"));
    }

    /**
     * The checks are met one at a time: empty description, price too high, emoji in the
     * description, name too long, then a name the user already offers.
     */
    @Test
    public void addServiceDialogChecksItsFields() {
        NewHomeActivity home = signInOffering("18655500317", "老钱", "代买");
        AddKeyWordDialog dialog = open(AddKeyWordDialog.class, new Intent(home, AddKeyWordDialog.class));
        type(dialog, R.id.et_service_name, "代买");
        type(dialog, R.id.et_key_word_price, "20");
        click(dialog, R.id.tv_add_key_confirm);
        // An empty description puts an error on its field rather than showing a toast.
        assertEquals("不能为空", ((TextView) dialog.findViewById(R.id.et_key_word_decs)).getError().toString());
        type(dialog, R.id.et_key_word_decs, "跑腿");
        type(dialog, R.id.et_key_word_price, "1234567");
        click(dialog, R.id.tv_add_key_confirm);
        assertToast("价格过高");
        type(dialog, R.id.et_key_word_price, "20");
        // The two escapes form one surrogate pair, which is the emoji the toast rejects.
        type(dialog, R.id.et_key_word_decs, "跑腿\uD83D\uDE00");
        click(dialog, R.id.tv_add_key_confirm);
        assertToast("不支持输入Emoji表情符号");
        type(dialog, R.id.et_key_word_decs, "跑腿");
        // This name has eleven characters, more than the eight the toast allows.
        type(dialog, R.id.et_service_name, "帮忙买东西送到家里去了");
        click(dialog, R.id.tv_add_key_confirm);
        assertToast("关键词名称过长,小于八个字符");
        type(dialog, R.id.et_service_name, "代买");
        click(dialog, R.id.tv_add_key_confirm);
        // The user already offers 代买 from signInOffering, so the reply is 已添加 and the dialog stays
        // open.
        assertToast("已添加");
        assertTrue(!dialog.isFinishing());
    }

    @Test
    public void homeAddButtonOpensTheCatalogueToOfferAServiceAndShowsTheReviewHint() {
        NewHomeActivity home = signIn("18655500018", "小周", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.add);
        AllServiceActivity all = follow(home, AllServiceActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the catalogue to offer a service also shows the review hint on the home.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_hint).getVisibility());
        TabLayout tabs = (TabLayout) all.findViewById(R.id.tab_l);
        waitUntil("the category tabs", () -> tabs.getTabCount() > 2);
        tabs.getTabAt(2).select();
        settle((ViewPager) all.findViewById(R.id.pager));
        findText(all.findViewById(R.id.pager), "搬家").performClick();
        AddKeyWordDialog dialog = follow(all, AddKeyWordDialog.class);
        // From the catalogue the name is shown in tv_service_name, not in the editable
        // et_service_name used by the search path.
        assertEquals("搬家", ((TextView) dialog.findViewById(R.id.tv_service_name)).getText().toString());
        type(dialog, R.id.et_key_word_decs, "小件搬运");
        type(dialog, R.id.et_key_word_price, "60");
        click(dialog, R.id.tv_add_key_confirm);
        waitUntil("the dialog to close", dialog::isFinishing);
        assertEquals(60, service("18655500018", "搬家").get("price").getAsInt());
    }

    @Test
    public void pickingSeveralServicesAddsEachAndGoesHome() {
        signIn("18655500019", "小吴", 0);
        // The multi-pick catalogue is opened directly rather than from the home.
        IndexAllServiceActivity index = open(IndexAllServiceActivity.class);
        TabLayout tabs = (TabLayout) index.findViewById(R.id.tab_l);
        waitUntil("the category tabs", () -> tabs.getTabCount() > 0);
        // Idling lays out the first page so its service labels are shown and can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发现", tabs.getTabAt(0).getText().toString());
        findText(index.findViewById(R.id.pager), "陪聊").performClick();
        findText(index.findViewById(R.id.pager), "游戏陪玩").performClick();
        // The right-hand title button confirms the picks and goes to the home with id_add set.
        click(index, R.id.tv_right);
        NewHomeActivity home = follow(index, NewHomeActivity.class);
        assertTrue(home.getIntent().getBooleanExtra("id_add", false));
        // Services picked here get unit 次 and price 20 on the backend.
        assertEquals("次", service("18655500019", "陪聊").get("unit").getAsString());
        assertEquals(20, service("18655500019", "游戏陪玩").get("price").getAsInt());
    }

    @Test
    public void bothServiceCataloguesAreBuiltAgainWhenRecreated() {
        signIn("18655500219", "小吴", 0);
        // setup() runs the activity through create, start and resume before its tabs are awaited.
        ActivityController<AllServiceActivity> all = Robolectric.buildActivity(AllServiceActivity.class).setup();
        waitUntil("the services' tabs", () -> ((TabLayout) all.get().findViewById(R.id.tab_l)).getTabCount() > 0);
        // recreate() destroys and rebuilds the activity, so the tabs must be filled again for the
        // new instance.
        all.recreate();
        waitUntil("the services' tabs again", () -> ((TabLayout) all.get().findViewById(R.id.tab_l)).getTabCount() > 0);
        ActivityController<IndexAllServiceActivity> index = Robolectric.buildActivity(IndexAllServiceActivity.class).setup();
        waitUntil("the category tabs", () -> ((TabLayout) index.get().findViewById(R.id.tab_l)).getTabCount() > 0);
        index.recreate();
        waitUntil("the category tabs again", () -> ((TabLayout) index.get().findViewById(R.id.tab_l)).getTabCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        findText(index.get().findViewById(R.id.pager), "陪聊").performClick();
        click(index.get(), R.id.tv_right);
        // Confirming from the recreated screen must still post the pick and reach the home.
        follow(index.get(), NewHomeActivity.class);
        assertNotNull(service("18655500219", "陪聊"));
    }

    /** The home notice's rotation timer ends with the home screen. */
    @Test
    public void theNoticeTimerStopsWithTheHomeScreen() {
        // The sign-in's own home is given two seconds so its timer threads are already counted in
        // the first set.
        signIn("18655500220", "小吴", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Set<Thread> before = timerThreads();
        ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only threads new since the first set remain, and exactly one must belong to the second
        // home.
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        home.pause().stop().destroy();
        // Destroying that home must end its timer thread.
        waitUntil("the timer to stop", () -> !started.iterator().next().isAlive());
    }

    /**
     * Timer threads are matched by class name because java.util.TimerThread is package-private and
     * cannot be named in code.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("java.util.TimerThread") && t.isAlive()) {
                timers.add(t);
            }
        }
        return timers;
    }

    @Test
    public void pickingNoServiceAsksForOne() {
        // Confirming with nothing picked must only show the toast.
        signIn("18655500119", "小郑", 0);
        IndexAllServiceActivity index = open(IndexAllServiceActivity.class);
        click(index, R.id.tv_right);
        assertToast("必须选择一个或多个");
    }

    @Test
    public void pushKeywordsAreListedAddedAndDeleted() {
        signInOffering("18655500020", "小冯", "代驾");
        SetKeyWord set = open(SetKeyWord.class);
        ListView list = (ListView) set.findViewById(R.id.key_word_list);
        // The list starts with the one keyword the user offers.
        waitUntil("the keyword list", () -> list.getAdapter().getCount() == 1);
        type(set, R.id.content, "拼车");
        click(set, R.id.add);
        waitUntil("the added keyword", () -> list.getAdapter().getCount() == 2);
        // A successful add clears the input field.
        assertEquals("", ((TextView) set.findViewById(R.id.content)).getText().toString());
        assertNotNull(service("18655500020", "拼车"));
        // Idling lays out the list rows so getChildAt(0) returns a view.
        shadowOf(Looper.getMainLooper()).idle();
        // The first row holds the original keyword, which the backend must no longer list
        // afterwards.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitUntil("the deleted keyword", () -> list.getAdapter().getCount() == 1);
        assertTrue(dialogText().contains("删除成功"));
        assertEquals(null, service("18655500020", "代驾"));
    }

    @Test
    public void anEmptyPushKeywordIsNotSent() {
        signIn("18655500120", "小陈", 0);
        SetKeyWord set = open(SetKeyWord.class);
        click(set, R.id.add);
        // An empty keyword gets an error on the field and no request.
        assertEquals("不能为空", ((TextView) set.findViewById(R.id.content)).getError().toString());
    }

    @Test
    public void oldHomeAddsAKeywordToAGroup() {
        signIn("18655500021", "小褚", 0);
        HomeActivity old = open(HomeActivity.class);
        ListView groups = (ListView) old.findViewById(R.id.listview);
        // More than one group is needed because row 1 is read next.
        waitUntil("the keyword groups", () -> groups.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The row at index 1 is the 发现 group.
        View row = groups.getChildAt(1);
        assertEquals("发现", ((TextView) row.findViewById(R.id.name)).getText().toString());
        EditText add = (EditText) row.findViewById(R.id.add_key_word);
        add.setText("下棋");
        // The done action on the group's field sends the keyword to that group.
        add.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("the add reply", () -> dialogText().contains("添加成功"));
        // The group reloads and must then show the new keyword.
        waitUntil("the reloaded group", () -> findText(groups, "下棋") != null);
        assertNotNull(service("18655500021", "下棋"));
    }

    /**
     * A narrow screen together with fifty keywords from another user makes a group's keywords run
     * over several pages.
     */
    @Test
    @Config(qualifiers = "w200dp")
    public void oldHomeKeywordPagesTurnBackAndForth() {
        for (int i = 0; i < 50; i++) {
            offer("18655500121", "课程" + i);
        }
        signIn("18655500221", "小卫", 0);
        HomeActivity old = open(HomeActivity.class);
        ListView groups = (ListView) old.findViewById(R.id.listview);
        waitUntil("the keyword groups", () -> groups.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = groups.getChildAt(1);
        View back = row.findViewById(R.id.last);
        View forward = row.findViewById(R.id.next);
        // On the first page the back arrow is invisible and the first keyword is shown.
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertNotNull(findText(row, "休闲娱乐"));
        // Moving forward shows the back arrow and moves the first keyword off the row; going back
        // restores both.
        forward.performClick();
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(null, findText(row, "休闲娱乐"));
        back.performClick();
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertNotNull(findText(row, "休闲娱乐"));
    }

    @Test
    public void oldHomeAddPageAddsMyKeyword() {
        signIn("18655500321", "小杨", 0);
        // The id_add extra opens the old home on the pager's third page.
        HomeActivity old = open(HomeActivity.class, new Intent(app(), HomeActivity.class).putExtra("id_add", true));
        assertEquals(2, ((ViewPager) old.findViewById(R.id.pager)).getCurrentItem());
        // The shown tab layout of the add pages is found first, and its parent holds the nested
        // pager and fields.
        View addPages = (View) findVisible(old.findViewById(R.id.pager), R.id.tab).getParent();
        ((TabLayout) addPages.findViewById(R.id.tab)).getTabAt(1).select();
        // Tab 1 is selected, then its pager is settled so the field on that page is shown and can
        // be found.
        settle((ViewPager) addPages.findViewById(R.id.pager));
        EditText name = (EditText) findVisible(addPages, R.id.key_word_add);
        name.setText("遛狗");
        ((View) name.getParent()).findViewById(R.id.add).performClick();
        waitForToast("添加成功");
        // After a successful add the field is emptied.
        assertEquals("", name.getText().toString());
        assertNotNull(service("18655500321", "遛狗"));
    }

    @Test
    public void oldHomeLongPressOnMyKeywordSetsItsDistance() {
        signInOffering("18655500421", "小朱", "英语辅导");
        HomeActivity old = open(HomeActivity.class);
        ListView groups = (ListView) old.findViewById(R.id.listview);
        waitUntil("the keyword groups", () -> groups.getAdapter().getCount() > 1);
        // A short idle lays out the group rows before the long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        findText(groups.getChildAt(0), "英语辅导").performLongClick();
        // Progress 60 on the distance bar, confirmed, must be stored on the backend as distance
        // 550.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((SeekBar) edit.findViewById(R.id.sb_distance)).setProgress(60);
        ((AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the new distance", () -> service("18655500421", "英语辅导").get("distance").getAsInt() == 550);
    }

    @Test
    public void voiceAskInTheOldHomeShowsTheRecogniserError() {
        signIn("18655500022", "小蒋", 0);
        HomeActivity old = open(HomeActivity.class);
        // This button switches the old home to the page that holds the voice input.
        click(old, R.id.game_square);
        shadowOf(Looper.getMainLooper()).idle();
        // Only a shown voice button is accepted, since other pages may hold the same id.
        View voice = findVisible(old.findViewById(R.id.pager), R.id.voice_input);
        assertNotNull(voice);
        voice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must carry the recogniser's failure text; the full text is the message
        // when the check fails.
        assertTrue(dialogText(), dialogText().contains("录音失败"));
    }

    @Test
    public void askingInTheOldHomeByTypingOpensTheQuestion() {
        signIn("18655500122", "小秦", 0);
        HomeActivity old = open(HomeActivity.class);
        EditText question = (EditText) old.findViewById(R.id.question);
        question.setText("附近有会修空调的吗");
        // The search action on the question field opens the question detail with the typed text as
        // its item.
        question.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        QuestionDetail detail = follow(old, QuestionDetail.class);
        assertEquals("附近有会修空调的吗", ((QuestionItem) detail.getIntent().getSerializableExtra("item")).content);
    }

    @Test
    public void myKeywordChipsOpenMyServiceForEditing() {
        NewHomeActivity home = signInOffering("18655500023", "小沈", "摄影");
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.ll_service_two);
        AllServiceActivity all = follow(home, AllServiceActivity.class);
        // The screen keeps this button hidden in both of its modes; its click is what shows the chips.
        click(all, R.id.iv_receive_me);
        View chips = all.findViewById(R.id.list);
        findText(chips, "摄影").performClick();
        AddKeyWordDialog mine = follow(all, AddKeyWordDialog.class);
        // Own services open the dialog with type 2, the same value the search path uses.
        assertEquals(2, mine.getIntent().getIntExtra("type", -1));
        assertEquals("摄影", ((TextView) mine.findViewById(R.id.tv_service_name)).getText().toString());
    }

    /** A user who already offers the services (each at the backend's defaults), signed in. */
    private static NewHomeActivity signInOffering(String phone, String name, String... keywords) {
        // The user and the offers are created on the backend before the login, so they already
        // exist when the home first loads.
        backend.addUser(phone, "abc12345", name, 0);
        for (String k : keywords) {
            offer(phone, k);
        }
        // Sign-in runs through the login screen with the same password the backend user was given.
        Login login = open(Login.class);
        type(login, R.id.phone, phone);
        type(login, R.id.password, "abc12345");
        click(login, R.id.login);
        return follow(login, NewHomeActivity.class);
    }

    /** The user (made when missing) offers the keyword, as json/add_key_word does for the app. */
    private static void offer(String phone, String keyword) {
        // A negative id means the backend has no such user yet; the new user is named by the
        // phone.
        if (backend.userId(phone) < 0) {
            backend.addUser(phone, "abc12345", phone, 0);
        }
        // Every offer posts the same price, unit, description and distance, which is why other
        // tests expect price 20 and unit 次.
        api(phone, "json/add_key_word", "key_word", keyword, "price", "20", "unit", "次", "desc", "很高兴能为您服务", "distance", "100");
    }

    /** The user's service for the keyword as the backend holds it, or null. */
    private static JsonObject service(String phone, String keyword) {
        // The backend's keyword list for the user is fetched and searched for the first entry
        // whose key_word equals the keyword exactly.
        for (JsonElement e : new JsonParser().parse(api(phone, "json/key_word")).getAsJsonObject().getAsJsonArray("data")) {
            if (keyword.equals(e.getAsJsonObject().get("key_word").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // No match returns null, which the delete tests rely on.
        return null;
    }

    /** Signs in at the backend and posts one form; returns the reply. */
    private static String api(String phone, String path, String... params) {
        // Every call logs in again, so each request carries a fresh session.
        try {
            // Index 1 of post's result is the session cookie from the login reply.
            String cookie = post("user/login", null, "phone", phone, "password", "abc12345")[1];
            return post(path, cookie, params)[0];
        } catch (Exception e) {
            // Checked exceptions are wrapped so callers, including lambdas passed to waitUntil,
            // need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Params come as name, value pairs; an odd count runs past the end of the array.
     */
    private static String[] post(String path, String cookie, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // Each pair adds a leading ampersand and a UTF-8 encoded value, so "price","20"
            // appends "&price=20".
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        // Writing the body sends the request; getInputStream then reads the reply and throws on an
        // error status.
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String setCookie = c.getHeaderField("Set-Cookie");
        // Only the part before the first semicolon of Set-Cookie is kept, so "SID=abc; Path=/"
        // gives "SID=abc"; with no header the cookie is null.
        return new String[]{reply, setCookie == null ? null : setCookie.split(";")[0]};
    }

    /** From the home's search, the 提供服务 tab, the user's own service. */
    private static AddKeyWordDialog openMyServiceFromSearch(NewHomeActivity home, String keyword) {
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.iv_search_clear);
        SearchActivity search = follow(home, SearchActivity.class);
        ((TabLayout) search.findViewById(R.id.tl_label)).getTabAt(1).select();
        type(search, R.id.et_search_text, keyword);
        ListView results = (ListView) search.findViewById(R.id.lv_key_words);
        // Exactly one result is required before the first row is clicked.
        waitUntil("the results", () -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        AddKeyWordDialog dialog = follow(search, AddKeyWordDialog.class);
        // The dialog must open in type 2, the mode for the user's own service.
        assertEquals(2, dialog.getIntent().getIntExtra("type", -1));
        return dialog;
    }

    /** Runs the pager's page animation to its end and lays out the page, as frames do. */
    private static void settle(ViewPager pager) {
        // Sixty 16 ms frames give the scroller close to a second to finish its page change.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog shown the text is empty, so contains checks fail instead of throwing.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /**
     * Depth first, the first view with the id that is shown is returned, so hidden copies on other
     * pages are skipped.
     */
    private static View findVisible(View view, int id) {
        // isShown is false if the view or any of its ancestors is not visible.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findVisible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String cached() {
        try {
            // The home stores its keyword list under this cache key; any read error counts as not
            // cached.
            return CacheManager.getInstance(app()).get("keys/all_key_word");
        } catch (Exception e) {
            return null;
        }
    }

    /** A tap on the ripple button; its listener fires when the ripple has been drawn out. */
    private static void tapRipple(RippleView ripple) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make one tap.
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Drawing sixty times on a 100 by 100 offscreen canvas runs the ripple animation to its
        // end so its listener fires.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ripple.draw(canvas);
        }
    }

    /**
     * Matches the whole text exactly on a shown TextView, depth first, returning the first hit or
     * null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
