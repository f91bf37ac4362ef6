/*
 * Handles the server reply to adding a keyword from AddKeyWordDialog. It first closes the progress
 * dialog, then sends a broadcast and finishes the dialog. When the dialog holds a classModel, the
 * broadcast carries that model and the trimmed service name for the add-keyword animation;
 * otherwise a plain home-update broadcast is sent.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class AddKeyWordCallback extends ApiClient.ResponseHandler {
    final AddKeyWordDialog dialog;

    AddKeyWordCallback(AddKeyWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        DialogManager.getInstance().dismissProgressDialog();
        if (dialog.classModel != null) {
            Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_add_key_word_anim");
            intent.putExtra("classModel", dialog.classModel);
            // The name is read from the text field when the reply arrives, not when the request
            // was sent.
            intent.putExtra("name", dialog.et_service_name.getText().toString().trim());
            dialog.sendBroadcast(intent);
        } else {
            dialog.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_home"));
        }
        dialog.finish();
    }

    @Override
    public void onError(int code, String message) {
        DialogManager.getInstance().dismissProgressDialog();
        // Error code 1 is handled exactly like success and sends the same broadcast. Any other
        // code only shows a failure toast, and no broadcast is sent. The dialog finishes in every
        // case.
        if (code == 1) {
            if (dialog.classModel != null) {
                Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_add_key_word_anim");
                intent.putExtra("classModel", dialog.classModel);
                intent.putExtra("name", dialog.et_service_name.getText().toString().trim());
                dialog.sendBroadcast(intent);
            } else {
                dialog.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_home"));
            }
        } else {
            DialogManager.getInstance().showToast(dialog, "添加失败");
        }
        dialog.finish();
    }
}
