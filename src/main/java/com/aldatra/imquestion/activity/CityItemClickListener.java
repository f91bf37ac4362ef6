/*
 * Turns a tap on a hot-city row into a city choice: the City at the tapped position supplies the
 * name that is both selected and geocoded.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.item.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
   final CityActivity.CityListAdapter controller;

    CityItemClickListener(CityActivity.CityListAdapter cityListAdapter) {
        this.controller = cityListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Position i indexes hotCities directly, so the rows shown must come from hotCities in the
        // same order.
        this.controller.cityActivity.selectCity(((City) this.controller.cityActivity.hotCities.get(i)).getName());
        this.controller.cityActivity.geocodeAddress(((City) this.controller.cityActivity.hotCities.get(i)).getName());
    }
}
