/*
 * Stand-in for AMap 2D map SDK (com.amap.api.maps2d), which draws AMap's tiles fetched from its
 * servers. Plain stand-in of a renderer: the source of "my location" the map asks for fixes.
 */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
