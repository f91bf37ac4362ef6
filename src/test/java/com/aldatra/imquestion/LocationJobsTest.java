package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.CityActivity;
import com.aldatra.imquestion.conf.UserSession;

import org.junit.After;
import org.junit.Test;

import stubbackend.ProfileSeeds;

/** Jobs 78-81 of gaps/jobs.md: city, location and community. */
public class LocationJobsTest extends JobTestBase {

    @After
    public void restoreThisMachinesPosition() {
        for (String key : new String[]{"amap.latitude", "amap.longitude", "amap.city", "amap.address", "amap.errorCode"}) {
            System.clearProperty(key);
        }
    }

    private static String area(NewHomeActivity home) {
        return ((TextView) home.findViewById(R.id.tv_area_name)).getText().toString();
    }

    /** The grid of the city list's header row at the position (1 recent, 2 hot). */
    private static GridView headerGrid(CityActivity city, int position) {
        ListView list = (ListView) city.findViewById(R.id.list_view);
        return (GridView) list.getAdapter().getView(position, null, list).findViewById(R.id.recent_city);
    }

    private static void pick(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.city)).getText().toString())) {
                grid.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    @Test
    public void pickingAHotCityGeocodesItAndHomeShowsIt() {
        NewHomeActivity home = signIn("13800000201", "小许", 0);
        int me = backend.userId("13800000201");
        waitUntil("located city", () -> "杭州".equals(area(home)));
        click(home, R.id.tv_area_name);
        CityActivity city = follow(home, CityActivity.class);
        waitUntil("located row", () -> texts(city.findViewById(R.id.list_view)).contains("当前定位城市"));
        assertTrue(texts(city.findViewById(R.id.list_view)).contains("杭州"));
        pick(headerGrid(city, 2), "南京");
        waitUntil("geocoded", () -> city.isFinishing());
        Intent result = shadowOf(city).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("南京", result.getStringExtra("title"));
        assertEquals("南京", UserSession.getInstance(app()).getAddr());
        assertEquals(32.060255, UserSession.getInstance(app()).getLatitude(), 1e-6);
        waitUntil("position uploaded", () -> Math.abs(ProfileSeeds.position(backend, me)[0] - 32.060255) < 1e-6);
        assertEquals(118.796877, ProfileSeeds.position(backend, me)[1], 1e-6);

        Intent started = new Intent(app(), CityActivity.class);
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("南京", area(home));
        assertEquals("南京", ((TextView) home.findViewById(R.id.tv_service_city)).getText().toString());

        CityActivity again = open(CityActivity.class);
        assertEquals("南京", ((TextView) headerGrid(again, 1).getAdapter().getView(0, null, null).findViewById(R.id.city)).getText().toString());
    }
}
