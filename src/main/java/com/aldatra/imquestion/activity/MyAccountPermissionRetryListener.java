/*
 * Positive button of the camera-permission prompt. It asks the system again for CAMERA through the
 * picker's activity, using request code 5, the same code the picker uses for its direct request.
 */
package com.aldatra.imquestion.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class MyAccountPermissionRetryListener implements DialogInterface.OnClickListener {
    final MyAccountPhotoPickerListener picker;

    MyAccountPermissionRetryListener(MyAccountPhotoPickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(picker.activity, new String[]{Manifest.permission.CAMERA}, 5);
    }
}
