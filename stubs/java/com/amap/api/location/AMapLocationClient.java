/*
 * Stand-in for AMap location SDK's client (com.amap.api.location.AMapLocationClient). Plain
 * stand-in of the location device: startLocation() delivers, on the main looper, a fix made from
 * this machine's settings (system properties), then again every option interval unless the option
 * asks for one fix or stopLocation() is called.
 *
 * Settings (system properties, read at each fix):
 *   amap.latitude   default 30.2720   (Hangzhou, Wulin Square)
 *   amap.longitude  default 120.1636
 *   amap.city       default 杭州      (as in the app's city list)
 *   amap.address    default 浙江省杭州市拱墅区武林广场
 *   amap.errorCode  default 0; any other value delivers a failed fix with that code
 *   amap.errorInfo  default "定位失败" (only with a non-zero amap.errorCode)
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final double DEFAULT_LATITUDE = 30.2720;
    private static final double DEFAULT_LONGITUDE = 120.1636;
    private static final String DEFAULT_CITY = "杭州";
    private static final String DEFAULT_ADDRESS = "浙江省杭州市拱墅区武林广场";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable deliverFix = new DeliverFix();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(deliverFix);
        handler.post(deliverFix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliverFix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The fix this machine's settings describe. */
    private static AMapLocation currentFix() {
        AMapLocation location = new AMapLocation("lbs");
        int errorCode = Integer.parseInt(System.getProperty("amap.errorCode", "0"));
        if (errorCode != 0) {
            location.setErrorCode(errorCode);
            location.setErrorInfo(System.getProperty("amap.errorInfo", "定位失败"));
            return location;
        }
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", String.valueOf(DEFAULT_LATITUDE))));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", String.valueOf(DEFAULT_LONGITUDE))));
        location.setCity(System.getProperty("amap.city", DEFAULT_CITY));
        location.setAddress(System.getProperty("amap.address", DEFAULT_ADDRESS));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private class DeliverFix implements Runnable {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            listener.onLocationChanged(currentFix());
            // The listener may have stopped the client; a single-fix option stops it too.
            if (started && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    }
}
