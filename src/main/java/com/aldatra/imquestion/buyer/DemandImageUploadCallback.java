/*
 * Handles the reply for uploading one image in a sequence. On success it reads the server's image
 * id, appends it to activity.uploadedImageIds with a '|' separator, asks the activity to upload
 * the entry at the next index, and deletes the local file. A bad reply or an error shows an
 * upload-failed message and dismisses the progress dialog. Neither of those paths requests another
 * upload, so the chain stops there.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

class DemandImageUploadCallback extends ApiClient.ResponseHandler {
    DemandImageUploadCallback(DemandDetailActivity activity, List list, int what, File f) {
        this.activity = activity;
        this.images = list;
        this.index = what;
        this.file = f;
    }

    final List images;
    final int index;
    final File file;
    final DemandDetailActivity activity;

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject json = new JSONObject(content);
            String id = json.getString("image");

            // The first id gets no leading separator, so ids 11 and then 12 give "11|12".
            if (StringUtils.isEmpty(activity.uploadedImageIds)) {
               activity.uploadedImageIds = id;
            } else {
                activity.uploadedImageIds = activity.uploadedImageIds + "|" + id;
            }

            int nextIndex = index + 1;
            activity.uploadImage(images, nextIndex);
            // The local copy is deleted only after the next upload has been requested; on either
            // failure path the file is kept.
            file.delete();
        } catch (JSONException ex) {
            ex.printStackTrace();
            activity.showMessage("上传图片失败");
            DialogManager.getInstance().dismissProgressDialog();
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.showMessage("上传图片失败");
        DialogManager.getInstance().dismissProgressDialog();
    }
}
