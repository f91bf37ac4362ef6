/*
 * Handles the reply for one image in a sequential upload chain. Each success appends the returned
 * image name to the dialog's picsUrl and asks the dialog to upload the next index, so uploads run
 * one after another. Any failure ends the chain, deletes the temporary file, shows a failure toast
 * and dismisses the progress dialog.
 */
package com.aldatra.imquestion.home;


import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.StringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback extends ApiClient.ResponseHandler {
    final AddKeyWordDialog dialog;
    final List images;
    final int index;
    final File tempFile;

    ImageUploadCallback(AddKeyWordDialog dialog, List images, int index, File tempFile){
        this.dialog=dialog;
        this.images=images;
        this.index=index;
        this.tempFile=tempFile;
    }

    @Override
    public void onSuccess(String o) {
        try {
            JSONObject json = new JSONObject(o);
            String image = json.getString("image");
            // The first name is stored alone and later names get a comma in front, so three
            // uploads a, b and c give a,b,c.
            if (StringUtils.isEmpty(dialog.picsUrl)){
                dialog.picsUrl = image;
            }else{
                dialog.picsUrl += "," + image;
            }
            dialog.uploadImages(images, index + 1);
            // The temp file is no longer needed once this upload has succeeded.
            tempFile.delete();

        } catch (JSONException e) {
            // A response without an "image" string stops the chain here.
            e.printStackTrace();
            tempFile.delete();
            DialogManager.getInstance().showToast(dialog, "上传图片失败");
            DialogManager.getInstance().dismissProgressDialog();
        }
    }

    @Override
    public void onError(int i, String s) {
        tempFile.delete();
        DialogManager.getInstance().showToast(dialog, "上传图片失败");
        DialogManager.getInstance().dismissProgressDialog();
    }
}
