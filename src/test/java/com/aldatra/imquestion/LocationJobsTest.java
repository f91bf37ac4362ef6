/*
 * Tests choosing a city, the device's location fix and picking a community on the map, all through
 * the app's screens. The tests steer the fix through the amap.* system properties (city, latitude,
 * longitude, address, error code), set before the screen that locates. With none of them set, the
 * fix the tests wait for is 杭州. The results are read in three places: the labels on screen, the
 * address and latitude kept by UserSession, and the position uploaded to the backend, read back
 * through ProfileSeeds.position. Results of finished screens are handed back by hand with
 * receiveResult, because Robolectric doesn't deliver them to the screen that started them.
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
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.CityActivity;
import com.aldatra.imquestion.activity.HouseSearchActivity;
import com.aldatra.imquestion.activity.MyLocationActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.City;
import com.aldatra.imquestion.item.QuestionItem;
import com.amap.api.services.core.PoiItem;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubbackend.ProfileSeeds;

/** City, location and community. */
public class LocationJobsTest extends JobTestBase {

    /**
     * System properties belong to the whole JVM, so a forced city or error code would reach every
     * later test unless it is cleared after each one.
     */
    @After
    public void restoreThisMachinesPosition() {
        for (String key : new String[]{"amap.latitude", "amap.longitude", "amap.city", "amap.address", "amap.errorCode"}) {
            System.clearProperty(key);
        }
    }

    private static String area(NewHomeActivity home) {
        // The home screen's area label, which shows the located or chosen city.
        return ((TextView) home.findViewById(R.id.tv_area_name)).getText().toString();
    }

    /** The grid of the city list's header row at the position (1 recent, 2 hot). */
    private static GridView headerGrid(CityActivity city, int position) {
        ListView list = (ListView) city.findViewById(R.id.list_view);
        // Builds a new, unattached row with the adapter's getView and takes its grid, so nothing
        // needs to be on screen.
        return (GridView) list.getAdapter().getView(position, null, list).findViewById(R.id.recent_city);
    }

    private static void pick(GridView grid, String name) {
        // Compares each city cell's text, building every cell with getView.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.city)).getText().toString())) {
                // The click passes no view and uses the index as both position and id; idle() then
                // runs the posted work of the handler.
                grid.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing by name makes a missing city easy to tell apart from a wrong tap.
        throw new AssertionError("no city " + name);
    }

    @Test
    public void pickingAHotCityGeocodesItAndHomeShowsIt() {
        NewHomeActivity home = signIn("13800000201", "小许", 0);
        int me = backend.userId("13800000201");
        // With no amap.* property set, the fix gives 杭州.
        waitUntil("located city", () -> "杭州".equals(area(home)));
        click(home, R.id.tv_area_name);
        CityActivity city = follow(home, CityActivity.class);
        waitUntil("located row", () -> texts(city.findViewById(R.id.list_view)).contains("当前定位城市"));
        assertTrue(texts(city.findViewById(R.id.list_view)).contains("杭州"));
        // Position 2 is the hot-city row.
        pick(headerGrid(city, 2), "南京");
        // Geocoding is asynchronous, and the city screen finishes only once it has a position.
        waitUntil("geocoded", () -> city.isFinishing());
        Intent result = shadowOf(city).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("南京", result.getStringExtra("title"));
        assertEquals("南京", UserSession.getInstance(app()).getAddr());
        // The geocoded latitude goes into UserSession at once, and the upload to the backend
        // follows, hence the wait; both are compared within 1e-6.
        assertEquals(32.060255, UserSession.getInstance(app()).getLatitude(), 1e-6);
        waitUntil("position uploaded", () -> Math.abs(ProfileSeeds.position(backend, me)[0] - 32.060255) < 1e-6);
        assertEquals(118.796877, ProfileSeeds.position(backend, me)[1], 1e-6);

        Intent started = new Intent(app(), CityActivity.class);
        // The result is handed back by hand, and home then shows the chosen city in both its area
        // label and its service-city label.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("南京", area(home));
        assertEquals("南京", ((TextView) home.findViewById(R.id.tv_service_city)).getText().toString());

        CityActivity again = open(CityActivity.class);
        // A reopened city screen lists the last choice first in the recent row (position 1).
        assertEquals("南京", ((TextView) headerGrid(again, 1).getAdapter().getView(0, null, null).findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void searchingAndTheLetterIndexFindCities() {
        signIn("13800000211", "小吕", 0);
        CityActivity city = open(CityActivity.class);
        ListView list = (ListView) city.findViewById(R.id.list_view);
        View letters = city.findViewById(R.id.MyLetterListView01);
        // The letter bar is treated as 31 equal slots, and 17.5/31 of its height is the middle of
        // the slot at index 17; for example, with a height of 620 px the touch lands at y = 350.
        float nY = (17.5f / 31) * letters.getHeight();
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, nY, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The down-touch alone scrolls the list so the first visible city is 南京.
        assertEquals("南京", ((City) list.getAdapter().getItem(list.getFirstVisiblePosition())).getName());

        // Search takes pinyin: "su" shows the results list in place of the city list.
        type(city, R.id.sh, "su");
        shadowOf(Looper.getMainLooper()).idle();
        ListView results = (ListView) city.findViewById(R.id.search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(texts(results).contains("苏州"));
        type(city, R.id.sh, "xyz");
        // A query matching nothing shows the no-result label.
        assertEquals(View.VISIBLE, city.findViewById(R.id.tv_noresult).getVisibility());
        type(city, R.id.sh, "苏");
        // Picking a search result geocodes it and closes the screen, just as a grid pick does.
        results.performItemClick(null, 0, 0);
        waitUntil("geocoded", () -> city.isFinishing());
        assertEquals("苏州", shadowOf(city).getResultIntent().getStringExtra("title"));
        assertEquals(31.298886, UserSession.getInstance(app()).getLatitude(), 1e-6);
    }

    @Test
    public void aFailedFixOffersToLocateAgain() {
        signIn("13800000221", "小施", 0);
        // The error code is set before the screen opens, so its first fix fails and the located
        // row shows the failure text.
        System.setProperty("amap.errorCode", "12");
        CityActivity city = open(CityActivity.class);
        View list = city.findViewById(R.id.list_view);
        waitUntil("locate failed", () -> texts(list).contains("未定位到城市,请选择"));
        // The error is cleared and a city set before the retry, so the second fix succeeds with
        // 宁波.
        System.clearProperty("amap.errorCode");
        System.setProperty("amap.city", "宁波");
        ListView cities = (ListView) list;
        // The located row is the list's first child; after a failed fix its button reads as a
        // retry.
        TextView again = (TextView) cities.getChildAt(0).findViewById(R.id.lng_city);
        assertEquals("重新选择", again.getText().toString());
        again.performClick();
        waitUntil("located again", () -> texts(list).contains("当前定位城市") && texts(list).contains("宁波"));
    }

    @Test
    public void aFixWithoutACityCannotBeGeocoded() {
        signIn("13800000231", "小张", 0);
        // An empty city still makes the located row, but geocoding that empty name fails with a
        // toast and the screen stays open.
        System.setProperty("amap.city", "");
        CityActivity city = open(CityActivity.class);
        ListView list = (ListView) city.findViewById(R.id.list_view);
        waitUntil("located", () -> texts(list).contains("当前定位城市"));
        list.getChildAt(0).findViewById(R.id.lng_city).performClick();
        waitForToast("获取失败");
        assertTrue(!city.isFinishing());
    }

    @Test
    public void homeLocatesItselfAndFollowsTheUserEveryHalfHour() {
        // All four properties are set before sign-in, so home's first fix uses them.
        System.setProperty("amap.city", "厦门");
        System.setProperty("amap.latitude", "24.4798");
        System.setProperty("amap.longitude", "118.0894");
        System.setProperty("amap.address", "福建省厦门市思明区中山路");
        NewHomeActivity home = signIn("13800000241", "小孔", 0);
        waitUntil("located", () -> "厦门".equals(area(home)));
        assertEquals("福建省厦门市思明区中山路", UserSession.getInstance(app()).getAddr());
        assertEquals(24.4798, UserSession.getInstance(app()).getLatitude(), 1e-6);
        // The changed fix must not show until home locates again.
        System.setProperty("amap.city", "福州");
        System.setProperty("amap.latitude", "26.0745");
        // After 29 minutes home still shows the first city, and the 30th minute brings the new
        // one, which sets the interval at 30 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertEquals("厦门", area(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("福州", area(home));
        assertEquals(26.0745, UserSession.getInstance(app()).getLatitude(), 1e-6);
    }

    @Test
    public void homeWithASavedCityDoesNotLocate() {
        // A saved cityName preference makes home show it, and the empty address in UserSession
        // shows no fix was taken.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("cityName", "上海").apply();
        NewHomeActivity home = signIn("13800000251", "小曹", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", area(home));
        assertEquals("", UserSession.getInstance(app()).getAddr());
    }

    /** The old question screen of a question the user asked, whose location button opens the map. */
    private static QuestionDetail myQuestion(int me) {
        // The question is seeded in the backend but the item is built locally, with user_id set to
        // the signed-in user so the screen treats them as the asker.
        QuestionItem question = new QuestionItem();
        question.id = ProfileSeeds.addQuestion(backend, me, "保洁", "找人打扫房间");
        question.user_id = me;
        question.content = "找人打扫房间";
        // Location permissions are granted for the application up front, so the map locates
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return open(QuestionDetail.class, new Intent(app(), QuestionDetail.class).putExtra("item", question));
    }

    @Test
    public void choosingANearbyCommunityOnTheMapSavesItAndKeepsItAsCommon() {
        signIn("13800000261", "小严", 0);
        int me = backend.userId("13800000261");
        QuestionDetail detail = myQuestion(me);
        click(detail, R.id.location);
        MyLocationActivity map = follow(detail, MyLocationActivity.class);
        ListView nearby = (ListView) map.findViewById(R.id.lv_location);
        // The nearby list holds the community but leaves out 杭州大厦.
        waitUntil("nearby communities", () -> texts(nearby).contains("武林小区"));
        assertTrue(!texts(nearby).contains("杭州大厦"));
        int row = 0;
        // The loop assumes the title is present, which the wait above has proven; otherwise it
        // would run past the adapter's end.
        while (!"武林小区".equals(((PoiItem) nearby.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        nearby.performItemClick(null, row, row);
        // Picking a row finishes the map at once with its result.
        assertTrue(map.isFinishing());
        shadowOf(detail).receiveResult(new Intent(app(), MyLocationActivity.class), shadowOf(map).getResultCode(),
                shadowOf(map).getResultIntent());
        assertEquals("武林小区", ((TextView) detail.findViewById(R.id.location)).getText().toString());
        assertEquals("武林小区", UserSession.getInstance(app()).getAddr());
        // The picked community's latitude, 30.2748, is uploaded to the backend.
        waitUntil("position uploaded", () -> Math.abs(ProfileSeeds.position(backend, me)[0] - 30.2748) < 1e-6);

        click(detail, R.id.location);
        MyLocationActivity again = follow(detail, MyLocationActivity.class);
        TabLayout tabs = (TabLayout) again.findViewById(R.id.tl_label);
        // Tab 1 swaps the nearby list for the common list, where the community picked before now
        // comes first.
        tabs.getTabAt(1).select();
        ListView common = (ListView) again.findViewById(R.id.lv_location_common);
        assertEquals(View.VISIBLE, common.getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.lv_location).getVisibility());
        assertEquals("武林小区", ((PoiItem) common.getAdapter().getItem(0)).getTitle());
        common.performItemClick(null, 0, 0);
        // A pick from the common list also returns the title in the "location" extra.
        assertEquals("武林小区", shadowOf(again).getResultIntent().getStringExtra("location"));
    }

    @Test
    public void searchingACommunityByNameClosesTheMapAndHomeShowsIt() {
        NewHomeActivity home = signIn("13800000271", "小华", 0);
        int me = backend.userId("13800000271");
        waitUntil("located city", () -> "杭州".equals(area(home)));
        QuestionDetail detail = myQuestion(me);
        click(detail, R.id.location);
        MyLocationActivity map = follow(detail, MyLocationActivity.class);
        // The list is looked up each time, and the wait ends once the map has a fix and nearby
        // rows.
        waitUntil("a fix", () -> map.findViewById(R.id.lv_location) != null
                && ((ListView) map.findViewById(R.id.lv_location)).getAdapter().getCount() > 0);
        click(map, R.id.rl_search);
        HouseSearchActivity search = follow(map, HouseSearchActivity.class);
        // The search screen is given the located city's name in its "cityCode" extra.
        assertEquals("杭州", search.getIntent().getStringExtra("cityCode"));
        type(search, R.id.et_search_text, "朝晖");
        shadowOf(Looper.getMainLooper()).idle();
        ListView results = (ListView) search.findViewById(R.id.lv_location);
        assertTrue(texts(results).contains("朝晖五区"));
        int row = 0;
        while (!"朝晖五区".equals(((PoiItem) results.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        // One pick closes both the search screen and the map under it.
        results.performItemClick(null, row, row);
        assertTrue(search.isFinishing());
        assertTrue(map.isFinishing());
        waitUntil("position uploaded", () -> Math.abs(ProfileSeeds.position(backend, me)[0] - 30.2891) < 1e-6);
        assertEquals("朝晖五区", UserSession.getInstance(app()).getAddr());
        NewHomeActivity back = open(NewHomeActivity.class);
        // A newly opened home shows the chosen community as its area.
        assertEquals("朝晖五区", area(back));
    }

    @Test
    public void theMapAsksForLocationPermissionFirst() {
        signIn("13800000281", "小金", 0);
        MyLocationActivity map = open(MyLocationActivity.class);
        // Without the permissions, opening the map shows an explanation dialog first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请接受此权限授权,否则您将无法正常定位！"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog requests the permissions, fine location second.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).getLastRequestedPermission().requestedPermissions[1]);
        ListView nearby = (ListView) map.findViewById(R.id.lv_location);
        shadowOf(Looper.getMainLooper()).idle();
        // Before the grant the nearby list stays empty, even after the posted work runs.
        assertEquals(0, nearby.getAdapter().getCount());
        // The grant is delivered by hand with request code 102, and nearby communities then load.
        map.onRequestPermissionsResult(102, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil("nearby communities", () -> texts(nearby).contains("武林小区"));
    }

    @Test
    public void selectLocationShowsItsTitle() {
        assertEquals("选择位置", open(SelectionLocation.class).getTitle().toString());
    }
}
