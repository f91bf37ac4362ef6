/*
 * Selects and then geocodes the city at the tapped position of searchResults, so the result list
 * must show searchResults in the same order.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.item.City;

/**
 * 城市搜索点击事件
 */
class CitySearchItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CitySearchItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectCity(((City) activity.searchResults.get(position)).getName());
        activity.geocodeAddress(((City) activity.searchResults.get(position)).getName());
    }
}
