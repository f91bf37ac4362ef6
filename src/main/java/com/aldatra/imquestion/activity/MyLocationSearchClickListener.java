/*
 * Opens the house search screen. When a location is known, its city is passed as the cityCode
 * extra; with a null location the search starts without that extra.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.view.View;

class MyLocationSearchClickListener implements View.OnClickListener {
    final MyLocationActivity activity;

    MyLocationSearchClickListener(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HouseSearchActivity.class);
        if (activity.location != null) {
            intent.putExtra("cityCode", activity.location.getCity());
        }
        activity.startActivity(intent);
    }
}
