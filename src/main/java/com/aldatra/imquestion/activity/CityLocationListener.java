/*
 * Takes one location result for CityActivity. It clears the ready flag on the first non-null
 * result, so later results are ignored until ready is set again. It then records the current city
 * with locateState 2, or locateState 3 on failure.
 */
package com.aldatra.imquestion.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位回调
 */
class CityLocationListener implements AMapLocationListener {

    final CityActivity activity;

    CityLocationListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {

        if (null != loc && activity.ready) {
            activity.ready = false;
            int retCode = loc.getErrorCode();
            if (retCode == 0) {// 定位成功
                activity.currentCity = loc.getCity();
                activity.locateState = 2;
                // Setting the adapter again and notifying it rebuilds the city list so it reflects
                // the new locateState and currentCity.
                activity.cityListView.setAdapter(activity.listAdapter);
                activity.listAdapter.notifyDataSetChanged();
            } else {// 定位失败
                activity.locateState = 3;
                activity.cityListView.setAdapter(activity.listAdapter);
                activity.listAdapter.notifyDataSetChanged();
            }
        }

    }
}
