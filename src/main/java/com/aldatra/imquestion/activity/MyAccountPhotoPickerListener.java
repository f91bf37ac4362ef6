/*
 * Handles the avatar source dialog. Item 0 opens the gallery picker for an image result. Item 1
 * takes a photo only when the device has a camera and camera permission is held. Storage
 * permission is requested whenever write access is missing, and the chosen action then proceeds in
 * the same call.
 */
package com.aldatra.imquestion.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.aldatra.imquestion.util.ImageUtils;

class MyAccountPhotoPickerListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;

    MyAccountPhotoPickerListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] PERMISSIONS = new String[0];
        // Below API 16 the array stays empty, so the request on the next check asks for nothing.
        if (Build.VERSION.SDK_INT >= 16) {
            PERMISSIONS = new String[]{"android" + ".permission" + ".READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result means write access is
        // missing.
        if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
        }
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 34);
        } else if (which == 1) {
            if (!ImageUtils.hasCameraFeature(activity)) {
                activity.showToast("您的手机暂不支持拍照");
                return;
            }
            int hasPermission = ActivityCompat.checkSelfPermission(activity, "android.permission.CAMERA");
            if (hasPermission != 0) {
                // With no rationale to show, a custom dialog offers to ask again; returning here
                // skips the dismiss below and leaves the picker dialog open.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                    new AlertDialog.Builder(activity)
                            .setMessage("请先授权相机权限，否则将无法正常工作!")
                            .setPositiveButton("确认", new MyAccountPermissionRetryListener(this))
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                    return;
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 5);
                }
            } else {
                activity.takePhoto();
            }
        }
        dialog.dismiss();
    }
}
