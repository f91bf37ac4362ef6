// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: a location message, relay objectName RC:LBSMsg
// {"latitude","longitude","poi","imgUri","extra"}; made by the app's location screen and sent
// through RongIM.LocationProvider.LocationCallback.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationMessage extends MessageContent {
    private double latitude;
    private double longitude;
    private String poi;
    private String imgUri;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.latitude = lat;
        message.longitude = lng;
        message.poi = poi;
        message.imgUri = imgUri == null ? null : imgUri.toString();
        return message;
    }

    public double getLat() {
        return latitude;
    }

    public double getLng() {
        return longitude;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri == null ? null : Uri.parse(imgUri);
    }

    @Override
    public String getObjectName() {
        return "RC:LBSMsg";
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.putOpt("poi", poi);
        json.putOpt("imgUri", imgUri);
    }

    @Override
    protected void read(JSONObject json) {
        latitude = json.optDouble("latitude");
        longitude = json.optDouble("longitude");
        poi = json.optString("poi", null);
        imgUri = json.optString("imgUri", null);
    }
}
