/*
 * Reacts to the compression thread's result codes. For 2 it shows a compression-failed message and
 * closes the progress dialog. For 4 it swaps in an uploading dialog, clears uploadedImageIds and
 * starts uploading activity.imagePaths from index 0.
 */
package com.aldatra.imquestion.buyer;

import android.os.Handler;
import android.os.Message;

import com.zalvotia.utils.DialogManager;

class DemandImageUploadHandler extends Handler {
    DemandImageUploadHandler(DemandDetailActivity activity) { this.activity = activity; }

    final DemandDetailActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.showMessage("压缩失败");
                DialogManager.getInstance().dismissProgressDialog();
                break;
            case 4:
                DialogManager.getInstance().dismissProgressDialog();
                DialogManager.getInstance().showProgressDialog(activity, "正在上传图片...");
                // Cleared so that ids from an earlier attempt are not joined with this batch's
                // ids.
                activity.uploadedImageIds = "";
                activity.uploadImage(activity.imagePaths, 0);
                break;
        }
    }
}
