/*
 * Stand-in for AMap 2D map SDK's marker image (com.amap.api.maps2d.model.BitmapDescriptor). Plain
 * stand-in: only the hue of a default pin.
 */
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
