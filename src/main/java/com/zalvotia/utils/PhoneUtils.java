/*
 * Stateless static helpers over Android system services; they read the line number, carrier, IMEI
 * and location state, and start SMS or call intents, each from a given Context.
 */
package com.zalvotia.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

public class PhoneUtils {
    /**
     * A leading "+86" prefix is dropped, so a 14-character number returns its last 11
     * characters.
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = tManager.getLine1Number();
        // A number StringUtils.isEmpty accepts gives "" rather than the raw value, and only a
        // leading prefix is stripped.
        return StringUtils.isEmpty(number) ? "" : (number.startsWith("+86") ? number.substring(3) : number);
    }

    public static String getCarrierName(Context context) {
        TelephonyManager iPhoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = iPhoneManager.getSubscriberId();
        System.out.println(imsi);
        // A missing subscriber id, or any prefix outside the four listed, gives null rather than
        // an empty string.
        if (imsi == null)
            return null;
        // Two prefixes share one name; a value starting "46002" takes this first branch, not the
        // later ones.
        if (imsi.startsWith("46000") || imsi.startsWith("46002"))
            return "中国移动";
        else if (imsi.startsWith("46001"))
            return "中国联通";
        else if (imsi.startsWith("46003"))
            return "中国电信";
        else
            return null;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider alone is enough, so true means GPS or network location is on, not
        // necessarily both.
        if (gpsEnabled || networkEnabled)
            return true;
        else
            return false;
    }

    public static void sendSms(Context context, String num, String body) {

        // ACTION_SENDTO with an smsto: URI opens a composer filled with num and the sms_body
        // extra; this call sends nothing itself.
        Uri smsToUri = Uri.parse("smsto:" + num);

        Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);

        mIntent.putExtra("sms_body", body);

        context.startActivity(mIntent);

    }

    public static void callNumber(Context context, String number) {
        // An invalid number shows a toast naming it and starts no activity.
        if (!StringUtils.isPhoneNumber(number)) {
            DialogManager.getInstance().showToast(context, "无效的电话号码" + number);
            return;
        }
        Uri uri = Uri.parse("tel:" + number);
        // ACTION_CALL dials at once with no confirm screen, which Android allows only with the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        context.startActivity(intent);
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null device id gives an empty string, so callers never get null here.
        return tm.getDeviceId() == null ? "" : tm.getDeviceId();
    }
}
