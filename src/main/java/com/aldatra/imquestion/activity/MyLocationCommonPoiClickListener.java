/*
 * Handles a tap in the saved-locations list. A PoiItem row becomes the stored and displayed
 * location and is written back to the locationKey search history. Its title is then returned to
 * the caller with RESULT_OK (-1), and the screen finishes.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.aldatra.imquestion.util.SearchUtils;

class MyLocationCommonPoiClickListener implements AdapterView.OnItemClickListener {
    final MyLocationActivity activity;

    MyLocationCommonPoiClickListener(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = activity.commonAdapter.getItem(position);
        // Rows that are not a PoiItem are ignored, and the screen stays open.
        if (object instanceof PoiItem) {
            PoiItem poiItem = (PoiItem) object;
            activity.config.setLocation(poiItem);
            activity.updateLocation(poiItem);
            SearchUtils.saveSearchHistory(activity, "locationKey", poiItem);
            Intent intent = new Intent();
            intent.putExtra("location", poiItem.getTitle());
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
