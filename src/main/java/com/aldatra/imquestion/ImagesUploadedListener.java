/*
 * Starts the multi-image upload once images are picked. It shows a progress dialog, empties the
 * accumulated URL string and uploads from index 0; ImageUploadCallback then chains through the
 * rest.
 */
package com.aldatra.imquestion;

import com.zalvotia.base.UploadMultiImageFragment;
import com.zalvotia.utils.DialogManager;

import java.util.List;

/**
 * 上传图片
 *
 */
class ImagesUploadedListener implements UploadMultiImageFragment.ImagesSelectedListener {
    @Override
    public void onImagesSelected(List<String> images) {
        DialogManager.getInstance().showProgressDialog(detail, "正在上传图片...");
        detail.uploadedImages = "";
        detail.uploadImage(images, 0);
    }

    final QuestionDetail detail;

    ImagesUploadedListener(QuestionDetail detail) {
        this.detail = detail;
    }
}
