/*
 * Stand-in for AMap 2D map SDK's camera change (com.amap.api.maps2d.CameraUpdate). Plain stand-in:
 * holds the zoom level or the centre asked for (the other one is left as it was).
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {
    final Float zoom;
    final LatLng target;

    CameraUpdate(Float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
