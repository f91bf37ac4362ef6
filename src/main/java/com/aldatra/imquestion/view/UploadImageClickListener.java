/*
 * Starts image selection on the upload view whenever it is clicked, by calling
 * UploadImageView.selectImage.
 */
package com.aldatra.imquestion.view;

import android.view.View;

class UploadImageClickListener implements View.OnClickListener {
    final UploadImageView view;

    UploadImageClickListener(UploadImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.selectImage();
    }
}
