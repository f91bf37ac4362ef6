/*
 * Shows a located position on the activity's map as a single marker, removing everything drawn
 * before, and opens the marker's info window; as a Runnable it can be posted to run later.
 */
package com.aldatra.imquestion.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

class ShowLocationRunnable implements Runnable {
    final MyLocationActivity activity;
    final AMapLocation location;

    ShowLocationRunnable(MyLocationActivity activity, AMapLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        Log.i("AmapInfo",location.getAddress());
        // Clearing first keeps only one marker on the map when several locations arrive in turn.
        activity.aMap.clear();
        com.amap.api.maps2d.model.LatLng latLng = new com.amap.api.maps2d.model.LatLng(location.getLatitude(), location.getLongitude());
        Marker marker = activity.aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker(0f))
                .draggable(true));
        if (marker != null) {
            marker.showInfoWindow();
        }
    }
}
