/*
 * Ends the keyword save flow: it dismisses the progress dialog, sends a broadcast and closes the
 * dialog activity. When classModel is set, the broadcast carries classModel and the trimmed
 * service name under the add-keyword animation action. Otherwise the plain home-update broadcast
 * is sent.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class KeyWordSaveCallback extends ApiClient.ResponseHandler {
    final AddKeyWordDialog dialog;

    KeyWordSaveCallback(AddKeyWordDialog dialog){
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
        // Error code 2 is handled exactly like success: it broadcasts and closes without a toast.
        // Every other code shows a failure toast. The dialog closes in every case.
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
