/*
 * Handles the reply to a keyword delete request. On success it confirms, broadcasts the home
 * update action so listeners can refresh, and closes the dialog. On error it shows the server
 * message and leaves the dialog open.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class DeleteKeyWordCallback extends ApiClient.ResponseHandler {
    final DeleteKeyWordClickListener listener;

    DeleteKeyWordCallback(DeleteKeyWordClickListener listener){
        this.listener=listener;
    }

    @Override
    public void onSuccess(String o) {
        DialogManager.getInstance().showToast(listener.dialog, "删除成功");
        listener.dialog.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_home"));
        listener.dialog.finish();
    }

    @Override
    public void onError(int i, String s) {
        DialogManager.getInstance().showToast(listener.dialog, s);
    }
}
