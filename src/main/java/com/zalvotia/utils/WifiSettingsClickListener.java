/*
 * Dialog click handler that opens the system Wi-Fi settings screen through the static
 * ApiClient.activity, which must be set when the button is clicked.
 */
package com.zalvotia.utils;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final ApiClient owner;

    WifiSettingsClickListener(ApiClient apiclient) {
        owner = apiclient;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        ApiClient.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }
}
