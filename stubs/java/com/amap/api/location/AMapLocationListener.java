/*
 * Stand-in for AMap location SDK (com.amap.api.location), which needs AMap's servers, a key and the
 * radios. Plain stand-in of the location device: the listener that receives each fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
