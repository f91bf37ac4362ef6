/*
 * Lets the user search places by text within the city given by the "cityCode" intent extra, shows
 * the hits in a list, and posts a chosen place's coordinates to the server. Separate listener
 * classes handle text changes, list clicks and the close label, and they call back into searchPoi
 * and updateLocation. Search answers arrive asynchronously in onPoiSearched, which keeps only the
 * answer to the most recent query.
 */
package com.aldatra.imquestion.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.LocationAdapter;
import com.aldatra.imquestion.base.MyActivity;

import java.util.ArrayList;

public class HouseSearchActivity extends MyActivity implements PoiSearch.OnPoiSearchListener {
    @Bind(R.id.et_search_text)
    EditText etSearchText;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.lv_location)
    ListView lvLocation;

    LocationAdapter locationAdapter;

    private PoiSearch.Query query;
    private ArrayList<PoiItem> poiItems;


    private String cityCode;

    private int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_search);
        ButterKnife.bind(this);
        locationAdapter = new LocationAdapter();
        lvLocation.setAdapter(locationAdapter);
        // Read once here, so every query built by searchPoi uses this code; Intent returns null if
        // the extra is absent.
        cityCode = getIntent().getStringExtra("cityCode");
        setListeners();
    }


    private void setListeners() {
        etSearchText.addTextChangedListener(new HouseSearchTextWatcher(this));
        lvLocation.setOnItemClickListener(new HouseSearchResultClickListener(this));
        tvClear.setOnClickListener(new HouseSearchCloseListener(this));
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        etSearchText.setText("");
    }

    void updateLocation(PoiItem poiItem) {
        ApiClient client = new ApiClient(this, "json/update_location");
        // The item must carry a LatLonPoint, since a null point would throw at getLatitude before
        // any request is sent.
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        client.putParam("lat", latLonPoint.getLatitude());
        client.putParam("lon", latLonPoint.getLongitude());
        client.sendPost(new HouseSearchNoopCallback(this));
    }


    /**
     * 开始进行poi搜索
     */
    final void searchPoi(String searchText) {
        // Each call replaces the query field, so a late response for older text fails the equals
        // check in onPoiSearched and is dropped. pageNum is private and never changed, so only the
        // first page of up to 20 items is requested.
        query = new PoiSearch.Query(searchText, "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }




    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 is acted on; for any other code nothing is logged or shown. Within it, a
        // null result or query logs a message, and a result for a superseded query is ignored.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiItems = result.getPois();
                    // The adapter gets the same list object that poiItems now holds.
                    locationAdapter.setData(poiItems);
                }
            } else {
                Log.d("loc","没有相关搜索结果");
            }
        }
    }
}
