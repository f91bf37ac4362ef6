/*
 * Sends the chat library's location request to the map activity. The library's callback is stored
 * in the shared session so the activity can report the chosen location back through it.
 */
package com.aldatra.imquestion.util;

import android.content.Context;
import android.content.Intent;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.rong.AMAPLocationActivity;

import io.rong.imkit.RongIM;

final class AmapLocationProvider implements RongIM.LocationProvider {
    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
        UserSession.getInstance(null).setLocationCallback(locationCallback);
        Intent intent = new Intent(context, AMAPLocationActivity.class);
        // The context passed in need not be an Activity, and starting an activity from a
        // non-Activity context requires this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
