/*
 * Handles a tap on a house search result: the tapped point of interest becomes the stored
 * location, the activity's location display is updated, and HomeFragment's pending area is set to
 * the item's title. The location picker is then closed through the application, and this search
 * screen is finished.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.aldatra.imquestion.conf.MyApplication;
import com.aldatra.imquestion.home.HomeFragment;

class HouseSearchResultClickListener implements AdapterView.OnItemClickListener {
    final HouseSearchActivity activity;

    HouseSearchResultClickListener(HouseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiItem poiItem = (PoiItem) activity.locationAdapter.getItem(position);
        activity.config.setLocation(poiItem);
        activity.updateLocation(poiItem);
        // Only the title goes into the static field, and a static value outlives this activity
        // after it finishes.
        HomeFragment.pendingArea = poiItem.getTitle();
        MyApplication application = (MyApplication) activity.getApplication();
        // Asks the application to finish the location picker as well, so one selection ends both
        // screens.
        application.finishActivity(MyLocationActivity.class);
        activity.finish();
    }
}
