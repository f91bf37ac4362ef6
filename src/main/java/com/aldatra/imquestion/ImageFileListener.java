/*
 * Adapter from UploadImageView's file-selected event to PersonCenter: the chosen file is passed
 * straight to uploadAvatar with no checks here.
 */
package com.aldatra.imquestion;

import com.aldatra.imquestion.view.UploadImageView;

import java.io.File;

/**
 * 上传图像回调
 *
 */
class ImageFileListener implements UploadImageView.OnFileSelectedListener {
    @Override
    public void onFileSelected(File file)
    {
        center.uploadAvatar(file);
    }

    final PersonCenter center;

    ImageFileListener(PersonCenter center) {
        this.center = center;
    }
}
