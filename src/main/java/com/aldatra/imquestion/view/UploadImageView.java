package com.aldatra.imquestion.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

/**
 * An image (the avatar) that, when tapped, lets the user pick a picture from the gallery and hands
 * it on as a file. Saving the picture needs the storage permission, which it asks for first. The
 * context must be a FragmentActivity.
 */
public class UploadImageView extends ImageView {

    public interface OnFileSelectedListener {
        void onFileSelected(File file);
    }

    OnFileSelectedListener listener;

    public UploadImageView(Context context) {
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new UploadImageClickListener(this));
    }

    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    void selectImage() {
        Activity activity = (Activity) getContext();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(activity)
                    .setMessage("上传头像需要存储权限")
                    .setPositiveButton("确定", new PermissionRequestClickListener(this))
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        ImagePickFragment fragment = new ImagePickFragment();
        fragment.view = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "upload_image").commit();
    }
}
