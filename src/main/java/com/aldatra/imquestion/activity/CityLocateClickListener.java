/*
 * Handles taps on the located-city label in the city list, acting on the activity's locateState.
 * In state 2 the label text is taken as the city, in state 3 location is restarted, and any other
 * state ignores the tap.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.TextView;

class CityLocateClickListener implements View.OnClickListener {
   final  CityActivity.CityListAdapter controller;
   final  TextView view;

    CityLocateClickListener(CityActivity.CityListAdapter cityListAdapter, TextView textView) {

        this.controller =cityListAdapter;
        this.view = textView;
    }

    @Override
    public void onClick(View v) {
        // State 2: the label's current text is selected and geocoded, just as a tap on a list row
        // would do.
        if (this.controller.cityActivity.locateState == 2) {
            this.controller.cityActivity.selectCity(this.view.getText().toString());
            this.controller.cityActivity.geocodeAddress(this.view.getText().toString());
            return;
        }
        // State 3: moves to state 1 and re-attaches the adapter so the label redraws, then
        // restarts the location client after initLocation, with currentCity cleared before the new
        // fix arrives.
        if (this.controller.cityActivity.locateState == 3) {
            this.controller.cityActivity.locateState = 1;
            this.controller.cityActivity.cityListView.setAdapter(this.controller.cityActivity.listAdapter);
            this.controller.cityActivity.listAdapter.notifyDataSetChanged();
            this.controller.cityActivity.locationClient.stopLocation();
            this.controller.cityActivity.ready = true;
            this.controller.cityActivity.initLocation();
            this.controller.cityActivity.currentCity = "";
            this.controller.cityActivity.locationClient.startLocation();
        }
    }
}
