/*
 * Starts uploading the chosen images once the picker reports their paths. AddKeyWordSubmitListener
 * registers it when an existing keyword (type 1) is submitted with images.
 */
package com.aldatra.imquestion.home;

import java.util.List;

import com.zalvotia.base.ImagePickerFragment;
import com.zalvotia.utils.DialogManager;

class SubmitAfterUploadCallback implements ImagePickerFragment.OnCompListener {
    final AddKeyWordSubmitListener listener;

    SubmitAfterUploadCallback(AddKeyWordSubmitListener listener){
        this.listener = listener;
    }

    @Override
    public void onComplete(List<String> paths) {
        DialogManager.getInstance().showProgressDialog(listener.dialog, "正在上传图片...");
        // picsUrl is reset before index 0 so the comma-joined list holds only this run's uploads.
        listener.dialog.picsUrl = "";
        listener.dialog.uploadImages(paths, 0);
    }
}
