/*
 * Dismisses the dialog and then asks the system for the activity's permissions; the result comes
 * back to the activity under request code 102.
 */
package com.aldatra.imquestion.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class RequestPermissionListener implements DialogInterface.OnClickListener {
    final MyLocationActivity activity;

    RequestPermissionListener(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, activity.permissions, 102);
    }
}
