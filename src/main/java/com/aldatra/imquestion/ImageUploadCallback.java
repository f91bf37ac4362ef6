/*
 * One step of a sequential image upload for QuestionDetail. Each successful reply appends the
 * returned image URL to detail.uploadedImages and then starts the upload of the next list entry. A
 * network error or a reply without an image field shows an error and dismisses the progress
 * dialog, and no further upload is started.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.StringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片成功回调, 进行下一张图片上传
 *
 */
class ImageUploadCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String imageURL = object.getString("image");

            // Builds a comma-separated string: after URL "a", URL "b" gives "a,b".
            if (StringUtils.isEmpty(detail.uploadedImages))
                detail.uploadedImages = imageURL;
            else
                detail.uploadedImages += "," + imageURL;

            detail.uploadImage(images, index + 1);

            // The compressed file is no longer needed once this upload has succeeded.
            file.delete();
        }  catch (JSONException e) {
            e.printStackTrace();
            detail.showMessage("上传图片失败");
            DialogManager.getInstance().dismissProgressDialog();
        }
    }

    @Override
    public void onError(int err, String msg) {
        detail.showMessage("上传图片失败");
        DialogManager.getInstance().dismissProgressDialog();
    }

    final QuestionDetail detail;
    final List images;
    final int index;
    final File file;

    /**
     * file is the compressed copy sent for entry index; it is removed only after a successful
     * reply.
     */
    ImageUploadCallback(QuestionDetail detail, List<String> images, int index, File file) {
        this.detail = detail;
        this.images = images;
        this.index = index;
        this.file = file;
    }
}
