/*
 * Handles the geocoding reply for a city name, with onError doing the main work. When msg parses
 * with status "1", it saves and uploads the first geocode's location and returns RESULT_OK with
 * the address as "title". It then hides the overlay and finishes. onSuccess only shows the
 * location in a toast.
 */
package com.aldatra.imquestion.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zalvotia.utils.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地理编码回调
 */
class GeocodeCallback extends ApiClient.ResponseHandler {
    final CityActivity activity;
    final String address;

    GeocodeCallback(CityActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onError(int code, String msg) {
        try {
            // msg is parsed as the geocoding JSON body; text that is not JSON goes to the catch
            // below.
            JSONObject jsonObj = new JSONObject(msg);
            String status = jsonObj.getString("status");
            // Any status other than "1" only shows a toast and keeps the screen open.
            if (status.equals("1")) {
                JSONArray array = jsonObj.getJSONArray("geocodes");
                // The first geocode is used; an empty array throws and is reported as a failure.
                JSONObject objLocation = array.getJSONObject(0);
                String location = objLocation.getString("location");
                // The location is saved with its address before uploading and finishing, so the
                // config already holds it when the caller receives the result.
                activity.config.saveLocation(address, location);
                activity.uploadLocation(location);
                Intent data = new Intent();
                data.putExtra("title", address);
                activity.setResult(Activity.RESULT_OK, data);
                activity.hideOverlay();
                activity.finish();
            } else {
                activity.showToast("获取失败");
            }
        } catch (Exception e) {
            // Any parse error or missing key hides the overlay and shows a toast, leaving the
            // screen open.
            Log.e("Amap", "Amap error", e);
            activity.hideOverlay();
            activity.showToast("获取失败");
        }
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jsonObj = new JSONObject(content);
            String status = jsonObj.getString("status");
            // Same status check as in onError, but the location is only displayed.
            if (status.equals("1")) {
                JSONArray array = jsonObj.getJSONArray("geocodes");
                JSONObject objLocation = array.getJSONObject(0);
                activity.showToast("dd" + objLocation.getString("location"));
            } else {
                activity.showToast("获取失败");
            }
        } catch (Exception e) {
            // Errors in this path are only logged.
            Log.e("Amap", "Amap error", e);
        }
    }
}
