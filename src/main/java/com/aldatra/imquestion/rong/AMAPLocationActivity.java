/*
 * Runs a map screen in one of two modes, chosen once in onCreate from the "location" extra. In
 * view mode it drops a marker at the message's point and titles the bar with its place name. In
 * pick mode the map uses this object as its location source, so it calls activate, which builds a
 * one-shot, high-accuracy client with address lookup and asks for location permission first if
 * needed. Each good fix is stored and drawn, and 发送 turns the stored fix into a LocationMessage
 * for the waiting callback.
 */
package com.aldatra.imquestion.rong;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;

import io.rong.message.LocationMessage;

/**
 * The chat's location screen. Opened with "location" (a LocationMessage) it shows that place;
 * opened by AmapLocationProvider without it, it locates the user and 发送 hands the place to the
 * chat's LocationCallback kept in UserSession.
 */
public class AMAPLocationActivity extends MyActivity implements LocationSource, AMapLocationListener {
    /**
     * Links the request made in activate to its answer in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 102;

    MapView mapView;
    AMap aMap;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    /**
     * The last good fix; what 发送 sends.
     */
    AMapLocation location;
    /**
     * True when no message was passed; it decides the title, whether the 发送 item is added and
     * whether the map locates the user.
     */
    private boolean pickMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_location);
        mapView = (MapView) findViewById(R.id.map);
        // The map view is told of each lifecycle step, starting here.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Zoom 16 applies to both modes; view mode later only moves the centre, so this zoom is
        // kept.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        LocationMessage message = getIntent().getParcelableExtra("location");
        pickMode = message == null;
        if (pickMode) {
            setActionBarTitle("发送位置");
            // With this object as the source, turning my-location on makes the map call activate
            // here, and turning it off calls deactivate.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
        } else {
            setActionBarTitle(message.getPoi());
            LatLng latLng = new LatLng(message.getLat(), message.getLng());
            aMap.addMarker(new MarkerOptions().position(latLng)).showInfoWindow();
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (pickMode) {
            // Only pick mode gets a 发送 item; view mode has nothing to send.
            menu.add("发送").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no fix yet, the tap is consumed with a wait message and the screen stays open.
        if (location == null) {
            showToast("正在定位,请稍候");
            return true;
        }
        // Longitude comes first in this pair, the order the static-map request takes, e.g.
        // 116.4,39.9 for both its centre and marker A.
        String lngLat = location.getLongitude() + "," + location.getLatitude();
        Uri mapImage = Uri.parse("http://restapi.amap.com/v3/staticmap?location=" + lngLat
                + "&zoom=16&size=240*240&markers=mid,,A:" + lngLat + "&key=YOUR_AMAP_API_KEY");
        // The preview is a 240 by 240 map image at zoom 16 around the point, while the message
        // itself takes latitude and longitude in that order plus the fix's address.
        config.getLocationCallback().onSuccess(LocationMessage.obtain(location.getLatitude(), location.getLongitude(), location.getAddress(), mapImage));
        // The callback is cleared after this one use.
        config.setLocationCallback(null);
        finish();
        return true;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // When activate runs again while a client exists, locating is not set up twice; deactivate
        // nulls the client so the next activate builds a fresh one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            // One fix per start, so the point does not keep moving once found.
            locationOption.setOnceLocation(true);
            locationOption.setMockEnable(false);
            locationClient.setLocationOption(locationOption);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Locating starts when the grant arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
            } else {
                locationClient.startLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, which is coarse location since it was requested first;
        // the client must still exist, as deactivate may have destroyed it while the dialog was
        // open.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && locationClient != null) {
            locationClient.startLocation();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void deactivate() {
        // The listener is dropped first, so a fix that still arrives is ignored by
        // onLocationChanged.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is a good fix; it is shown on the map and kept for 发送.
        if (locationChangedListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            location = aMapLocation;
            locationChangedListener.onLocationChanged(aMapLocation);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
