/*
 * Lets the user pick a residential compound from a map: the AMap view shows the device position,
 * and each good fix starts a nearby point-of-interest search whose results fill the first list.
 * Enabling my-location in initViews makes the map call activate. That builds the location client
 * and either starts it or first asks for the location permission through a dialog;
 * onRequestPermissionsResult starts it after a grant. onLocationChanged stores the fix, searches
 * and forwards the fix to the map, and onPoiSearched hands matching results to adapter.
 * deactivate, also run from onDestroy, stops and releases the client.
 */
package com.aldatra.imquestion.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.LocationAdapter;
import com.aldatra.imquestion.base.MyActivity;

import java.util.ArrayList;

/**
 * 地图定位
 */
public class MyLocationActivity extends MyActivity implements AMapLocationListener, LocationSource,
        PoiSearch.OnPoiSearchListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.tl_label)
    TabLayout tlLabel;
    @Bind(R.id.lv_location)
    ListView lvLocation;
    @Bind(R.id.lv_location_common)
    ListView lvLocationCommon;

    /**
     * Taken from mMapView only once; the null check in initViews keeps a repeated setup from
     * registering the location source again.
     */
    AMap aMap;
    private UiSettings uiSettings;
    private OnLocationChangedListener locationChangedListener;//定位监听器
    private AMapLocationClient locationClient;//定位客户端
    private AMapLocationClientOption locationOption;//定位参数

    //分页查询地址
    private int pageNum = 0;
    /**
     * The query last sent; onPoiSearched ignores results whose query is not equal to it, so an
     * answer to an earlier search does not overwrite the list.
     */
    private PoiSearch.Query query;
    /**
     * adapter holds nearby search results; commonAdapter backs the common-address list and is only
     * created and attached in this class.
     */
    LocationAdapter adapter, commonAdapter;
    ArrayList<PoiItem> poiItems;
    private static final String locationKey = "locationKey";
    /**
     * Filled with the coarse and fine location permissions in activate on API 16 and above; it
     * stays null on lower levels.
     */
    String[] permissions;
    /**
     * Most recent fix seen by onLocationChanged while the listener is set, stored even when its
     * error code is non-zero.
     */
    AMapLocation location;
    /**
     * The request code that onRequestPermissionsResult checks before it starts location.
     */
    private static final int PERMISSION_REQUEST_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        ButterKnife.bind(this);
        // MapView must get onCreate with the saved state before getMap is used, so this call has
        // to stay ahead of initViews.
        mMapView.onCreate(savedInstanceState);
        initViews();
        setListeners();
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        lvLocation.setOnItemClickListener(new MyLocationPoiClickListener(this));
        lvLocationCommon.setOnItemClickListener(new MyLocationCommonPoiClickListener(this));
        tlLabel.setOnTabSelectedListener(new MyLocationTabListener(this));
        rlSearch.setOnClickListener(new MyLocationSearchClickListener(this));
    }

    /**
     * 更新位置
     */
    void updateLocation(PoiItem item) {
        // Posts the chosen point's latitude and longitude to json/update_location; the reply goes
        // to UpdateLocationCallback together with this activity.
        ApiClient client = new ApiClient(this, "json/update_location");
        LatLonPoint point = item.getLatLonPoint();
        client.putParam("lat", point.getLatitude());
        client.putParam("lon", point.getLongitude());
        client.sendPost(new UpdateLocationCallback(this));
    }

    /**
     * 初始化
     */
    private void initViews() {
        toolbar.setTitle(null);
        tvTitle.setText("选择我的小区");
        setSupportActionBar(toolbar);
        adapter = new LocationAdapter();
        commonAdapter = new LocationAdapter();
        lvLocation.setAdapter(adapter);
        lvLocationCommon.setAdapter(commonAdapter);
        // Each tab carries an integer tag, 1 for nearby compounds and 2 for common addresses, so
        // the two tabs can be told apart by tag rather than by text.
        TabLayout.Tab tab = tlLabel.newTab();
        tab.setText("附近小区");
        tab.setTag(1);
        tlLabel.addTab(tab);
        TabLayout.Tab common_tab = tlLabel.newTab();
        common_tab.setText("常用地址");
        common_tab.setTag(2);
        tlLabel.addTab(common_tab);
        if (aMap == null) {
            aMap = mMapView.getMap();
            // Zoom level 20 is set before any fix arrives, so the camera starts close in.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            // Registering this activity as the location source and then enabling my-location is
            // what leads the map to call activate with its own listener.
            aMap.setLocationSource(this);//设置定位监听
            aMap.setMyLocationEnabled(true);
            uiSettings.setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
        }
    }

    /**
     * 周边查询Poi位置
     */
    private void searchNearbyPois(AMapLocation aMapLocation) {
        // Searches for the keyword 小区 in the fix's city, 20 results per page at page pageNum,
        // within a radius of 5000 around the fix; the answer arrives asynchronously in
        // onPoiSearched. pageNum is never advanced in this class, so each search asks for page 0.
        query = new PoiSearch.Query("小区", "", aMapLocation.getCity());
        query.setPageSize(20);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 5000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded to MapView so its state stays in step with the
        // activity.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // deactivate runs before the map is destroyed, so the location client stops sending fixes
        // to a map that is being torn down.
        deactivate();
        mMapView.onDestroy();
    }

    /**
     * Poi回调
     * @param result
     * @param resultCode
     */
    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // The list changes only on code 1000 with a query equal to the current one; an empty or
        // null result leaves the earlier data in adapter as it was.
        if (resultCode == 1000) {//返回成功
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {//是否是同一条
                    poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        adapter.setData(poiItems);
                    } else {
                        Log.d("loc", "没有相关搜索结果");
                    }
                }
            } else {
                Log.d("loc", "没有相关搜索结果");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        Log.d("pois", poiItem.getAdName());
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, but the client is built only once; a later
        // activate while a client exists does not start location again.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //定位监听
            locationClient.setLocationListener(this);
            //高精度定位
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //地址，默认返回
            locationOption.setNeedAddress(true);
            //不只定位一次
            locationOption.setOnceLocation(false);
            //主动扫描WiFi
            locationOption.setWifiActiveScan(true);
            //禁止模拟定位
            locationOption.setMockEnable(false);
            //定位间隔，单位毫秒
            locationOption.setInterval(1800000);
            // With once-location off, fixes repeat every 1800000 ms, which is 30 minutes.
            locationClient.setLocationOption(locationOption);
            if (Build.VERSION.SDK_INT >= 16) {
                permissions = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
            }
            // Only coarse location is checked. When it is not granted, location does not start
            // here; it waits for the dialog choice and the permission result.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // 对M中是否允许当前权限进行判断，如果允许则初始化地图sdk，反之用户拒绝则弹出对话框提醒解决权限问题
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this);

                builder.setTitle("权限授权提醒")
                        .setMessage(
                                "请接受此权限授权,否则您将无法正常定位！");
                builder.setNegativeButton("取消",
                        new MyLocationDismissDialogListener(this));

                builder.setPositiveButton("接受",
                        new RequestPermissionListener(this));

                builder.create().show();
            } else {
                locationClient.startLocation();
            }
        }
    }

    /**
     * 危险权限请求回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; location starts only if that one is granted and
        // the client still exists, that is, deactivate has not run since.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 开始定位
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged drop any late fix, and nulling the
        // client lets a later activate build a fresh one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 定位回调
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are dropped once deactivate has cleared the listener. On error code 0 a fix starts
        // a new POI search, updates the screen through ShowLocationRunnable on the UI thread, and
        // is passed to the map's listener; a failed fix is only logged.
        if (locationChangedListener != null && aMapLocation != null) {
            location = aMapLocation;
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                searchNearbyPois(aMapLocation);
                runOnUiThread(new ShowLocationRunnable(this, aMapLocation));
                locationChangedListener.onLocationChanged(aMapLocation);
            } else {
                Log.e("AmapErr","定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }
}
