/*
 * Handles a tap in the main locations list. A PoiItem row is saved to the locationKey history
 * first, then stored and shown as the current location. Its title is returned with RESULT_OK (-1),
 * and the screen finishes.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.aldatra.imquestion.util.SearchUtils;

class MyLocationPoiClickListener implements AdapterView.OnItemClickListener {
    final MyLocationActivity activity;

    MyLocationPoiClickListener(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = activity.adapter.getItem(position);
        // Rows of any other type do nothing, so the screen stays open.
        if (object instanceof PoiItem) {
            PoiItem poiItem = (PoiItem) object;
            SearchUtils.saveSearchHistory(activity, "locationKey", poiItem);
            activity.config.setLocation(poiItem);
            activity.updateLocation(poiItem);
            Intent intent = new Intent();
            intent.putExtra("location", poiItem.getTitle());
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
