/*
 * Handles taps in the hot-city header list by selecting the city at the tapped position in
 * headerCities and then geocoding its name.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.item.City;

/**
 * 热门城市点击事件
 */
class CityHotItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityHotItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 3 are skipped, so only rows from index 4 onward are read from
        // headerCities as cities.
        if (position >= 4) {
            activity.selectCity(((City) activity.headerCities.get(position)).getName());
            activity.geocodeAddress(((City) activity.headerCities.get(position)).getName());
        }
    }
}
