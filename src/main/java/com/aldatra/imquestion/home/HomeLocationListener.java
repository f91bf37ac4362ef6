package com.aldatra.imquestion.home;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.aldatra.imquestion.conf.UserSession;

/**
 * 定位回调: every fix (one each 30 minutes) stores the position in the session. A new city is
 * saved, shown in both labels and reloads the key words. A failed fix changes nothing.
 */
class HomeLocationListener implements AMapLocationListener {
    final HomeFragment fragment;

    HomeLocationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (loc == null || loc.getErrorCode() != 0) {// 定位失败
            return;
        }
        // saveLocation takes AMap's "longitude,latitude".
        UserSession.getInstance(fragment.getActivity()).saveLocation(loc.getAddress(), loc.getLongitude() + "," + loc.getLatitude());
        String city = loc.getCity();
        if (!city.equals(HomePrefs.getCityName())) {
            HomePrefs.saveCityName(city);
            fragment.tv_area_name.setText(city);
            fragment.tv_service_city.setText(city);
            fragment.needRefresh = true;
            fragment.refreshKeyWords();
        }
    }
}
