/*
 * Stand-in for AMap search SDK's place search (com.amap.api.services.poisearch.PoiSearch), a
 * server that can't be had here. Small working replacement: searchPOIAsyn() searches the local
 * place list (LocalPois, a few dozen places around Wulin Square, Hangzhou) and answers on the main
 * looper with onPoiSearched(result, 1000), the result carrying the same Query object.
 *   keyword: contained in the name, type, address or district (empty matches all);
 *   type:    contained in the place's type (empty matches all);
 *   city:    contained in the place's city, with or without its "市" (empty matches all);
 *   bound:   when set, only places within the radius (metres) of the centre, nearest first.
 * Pages count from 0, pageSize places each (default 20).
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        final OnPoiSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        String city = query.city.endsWith("市") ? query.city.substring(0, query.city.length() - 1) : query.city;
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : LocalPois.all()) {
            if (!contains(item.getTitle(), query.keyword) && !contains(item.getTypeDes(), query.keyword)
                    && !contains(item.getSnippet(), query.keyword) && !contains(item.getAdName(), query.keyword)) {
                continue;
            }
            if (!contains(item.getTypeDes(), query.type) || !contains(item.getCityName(), city)) {
                continue;
            }
            if (bound != null && distance(bound.center, item.getLatLonPoint()) > bound.radiusInMeters) {
                continue;
            }
            found.add(item);
        }
        if (bound != null) {
            Collections.sort(found, new NearestFirst(bound.center));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(query.pageNum, 0) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static boolean contains(String text, String part) {
        return part.isEmpty() || (text != null && text.contains(part));
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static class NearestFirst implements Comparator<PoiItem> {
        private final LatLonPoint center;

        NearestFirst(LatLonPoint center) {
            this.center = center;
        }

        @Override
        public int compare(PoiItem a, PoiItem b) {
            return Double.compare(distance(center, a.getLatLonPoint()), distance(center, b.getLatLonPoint()));
        }
    }
}
