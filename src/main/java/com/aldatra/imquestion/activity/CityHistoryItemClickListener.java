/*
 * Turns a tap on a recent-city row into a city choice: the tapped row's string is both selected
 * and geocoded.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.AdapterView;

class CityHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity.CityListAdapter controller;

    CityHistoryItemClickListener(CityActivity.CityListAdapter cityListAdapter) {
        this.controller = cityListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Position i indexes recentCities directly, so the rows this list shows must be in the
        // same order as recentCities.
        this.controller.cityActivity.selectCity((String) this.controller.cityActivity.recentCities.get(i));
        this.controller.cityActivity.geocodeAddress((String) this.controller.cityActivity.recentCities.get(i));
    }
}
