/*
 * Requests permission to write to external storage through ActivityCompat when a dialog button is
 * clicked. The view's context must be an Activity for the cast to succeed; the result returns with
 * request code 200.
 */
package com.aldatra.imquestion.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final UploadImageView view;

    PermissionRequestClickListener(UploadImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) view.getContext(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
    }
}
