/*
 * Starts uploading the chosen images once the picker reports their paths. AddKeyWordSubmitListener
 * registers it when an edited keyword (type 2) is submitted with images.
 */
package com.aldatra.imquestion.home;

import java.util.List;

import com.zalvotia.base.ImagePickerFragment;
import com.zalvotia.utils.DialogManager;

class EditAfterUploadCallback implements ImagePickerFragment.OnCompListener {
    final AddKeyWordSubmitListener listener;

    EditAfterUploadCallback(AddKeyWordSubmitListener listener){
        this.listener = listener;
    }

    @Override
    public void onComplete(List<String> paths) {
        DialogManager.getInstance().showProgressDialog(listener.dialog, "正在上传图片...");
        // picsUrl is cleared first so the upload chain builds a new comma-joined list.
        listener.dialog.picsUrl = "";
        listener.dialog.uploadImages(paths, 0);
    }
}
