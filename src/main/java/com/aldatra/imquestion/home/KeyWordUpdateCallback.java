/*
 * Ends the keyword update flow: it dismisses the progress dialog, broadcasts what changed and
 * closes the dialog activity. If classModel is present, the animation broadcast carries classModel
 * and the trimmed service name. If it is absent, only the home-update broadcast goes out.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class KeyWordUpdateCallback extends ApiClient.ResponseHandler {
    final AddKeyWordDialog dialog;

    KeyWordUpdateCallback(AddKeyWordDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onSuccess(String o) {
        DialogManager.getInstance().dismissProgressDialog();

        if (dialog.classModel != null){
            Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_add_key_word_anim");
            intent.putExtra("classModel", dialog.classModel);
            intent.putExtra("name", dialog.tv_service_name.getText().toString().trim());
            dialog.sendBroadcast(intent);
        }else {
            dialog.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_home"));
        }

        dialog.finish();
    }

    @Override
    public void onError(int i, String s) {
        DialogManager.getInstance().dismissProgressDialog();

        // Code 2 follows the success path, with the same broadcast, no toast and the dialog
        // closed. Any other code shows a failure toast and still closes the dialog, so the user
        // never stays on it after a reply.
        if (i == 2){
            if (dialog.classModel != null){
                Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_add_key_word_anim");
                intent.putExtra("classModel", dialog.classModel);
                intent.putExtra("name", dialog.tv_service_name.getText().toString().trim());
                dialog.sendBroadcast(intent);
            }else {
                dialog.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_home"));
            }

            dialog.finish();

            return;
        }

        DialogManager.getInstance().showToast(dialog, "编辑失败");
        dialog.finish();
    }
}
