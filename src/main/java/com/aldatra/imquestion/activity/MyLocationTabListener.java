/*
 * Switches between two location lists by tab tag. Tag 2 shows the saved list, filled from the
 * locationKey search history, and any other tag shows the main list, filled from the activity's
 * poiItems. Only one of the two lists is visible after each selection.
 */
package com.aldatra.imquestion.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.aldatra.imquestion.util.SearchUtils;

import java.util.ArrayList;

class MyLocationTabListener implements TabLayout.OnTabSelectedListener {
    final MyLocationActivity activity;

    MyLocationTabListener(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int kind = (int) tab.getTag();
        if (kind == 2) {
            activity.lvLocation.setVisibility(View.GONE);
            activity.lvLocationCommon.setVisibility(View.VISIBLE);
            // History is read again on every selection of this tab rather than cached.
            ArrayList<PoiItem> poiItems = SearchUtils.loadSearchHistory(activity, "locationKey");
            activity.commonAdapter.setData(poiItems);
        } else {
            activity.lvLocationCommon.setVisibility(View.GONE);
            activity.lvLocation.setVisibility(View.VISIBLE);
            activity.adapter.setData(activity.poiItems);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
