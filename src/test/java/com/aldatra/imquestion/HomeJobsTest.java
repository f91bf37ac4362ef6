package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.AllServiceActivity;
import com.aldatra.imquestion.activity.SearchActivity;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.SearchHistory;
import com.andexert.library.RippleView;
import com.zalvotia.utils.CacheManager;

import org.junit.Test;

import java.util.List;

import app.database.QuestionDbHelper;

/** Jobs 13-22: home, services catalogue, search and my keywords. */
public class HomeJobsTest extends JobTestBase {

    @Test
    public void rippleButtonPostsTheOneTapDemandAndOpensIt() {
        NewHomeActivity home = signIn("13900000013", "小明", 0);
        tapRipple((RippleView) home.findViewById(R.id.rippleView));
        DemandDetailActivity detail = follow(home, DemandDetailActivity.class);
        QuestionItem item = (QuestionItem) detail.getIntent().getSerializableExtra("item");
        assertEquals("休闲娱乐", item.content);
        assertTrue(detail.getIntent().getBooleanExtra("isFirst", false));
    }

    @Test
    public void homeShowsCityProviderCountAndCachesTheDaysKeywords() {
        NewHomeActivity home = signIn("13900000014", "小红", 0);
        TextView count = (TextView) home.findViewById(R.id.tv_service_number);
        waitUntil("the provider count", () -> count.getText().toString().matches("\\d+"));
        assertEquals("杭州", ((TextView) home.findViewById(R.id.tv_area_name)).getText().toString());
        waitUntil("the keyword cache", () -> cached() != null && cached().contains("休闲娱乐"));
    }

    @Test
    public void pickingAServiceInTheCatalogueWithoutOffersPublishesTheDemand() {
        NewHomeActivity home = signIn("13900000015", "小刚", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.ll_service_one);
        AllServiceActivity all = follow(home, AllServiceActivity.class);
        TabLayout tabs = (TabLayout) all.findViewById(R.id.tab_l);
        waitUntil("the category tabs", () -> tabs.getTabCount() > 1);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View cell = findText(all.findViewById(R.id.pager), "游戏陪玩");
        assertNotNull(texts(all.findViewById(R.id.pager)), cell);
        cell.performClick();
        DemandDetailActivity detail = follow(all, DemandDetailActivity.class);
        assertNotNull(detail.getIntent().getStringExtra("questionId"));
        assertTrue(detail.getIntent().getBooleanExtra("isFirst", false));
    }

    @Test
    public void searchingAServicePostsTheDemandAndKeepsTheHistory() {
        NewHomeActivity home = signIn("13900000016", "小丽", 0);
        waitUntil("the keyword cache", () -> cached() != null);
        click(home, R.id.iv_search_clear);
        SearchActivity search = follow(home, SearchActivity.class);
        type(search, R.id.et_search_text, "陪聊");
        ListView results = (ListView) search.findViewById(R.id.lv_key_words);
        waitUntil("the results", () -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        DemandDetailActivity detail = follow(search, DemandDetailActivity.class);
        assertEquals("陪聊", ((QuestionItem) detail.getIntent().getSerializableExtra("item")).content);
        List<SearchHistory> history = QuestionDbHelper.getInstance(app()).getSearchHistory(String.valueOf(home.config.getUserId()));
        assertEquals("陪聊", history.get(0).content);
    }

    private static String cached() {
        try {
            return CacheManager.getInstance(app()).get("keys/all_key_word");
        } catch (Exception e) {
            return null;
        }
    }

    /** A tap on the ripple button; its listener fires when the ripple has been drawn out. */
    private static void tapRipple(RippleView ripple) {
        long t = SystemClock.uptimeMillis();
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ripple.draw(canvas);
        }
    }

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
