/*
 * Handles the reply to EvaluateDialog.loadQuestionOrder. On failure it toasts the server message
 * if there is one. On success it replaces the dialog's order and loads the question side's avatar
 * into the dialog's head image.
 */
package com.aldatra.imquestion.order;


import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.util.JsonUtils;

class DetailLoadCallback extends ApiClient.ResponseHandler {
    final EvaluateDialog dialog;

    DetailLoadCallback(EvaluateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(int errCode, String errMessage) {
        if (errMessage != null) {
            DialogManager.getInstance().showToast(dialog.activity, errMessage);
        }
    }

    @Override
    public void onSuccess(String content) {
        dialog.order = JsonUtils.gson.fromJson(content, new DetailItemTypeToken(this).getType());
        if (dialog.order.question.getUserAvatar() != null && (dialog.order.question.getUserAvatar().contains("http://") || dialog.order.question.getUserAvatar().contains("https://"))) {
            dialog.imageLoader.displayImage(dialog.order.question.getUserAvatar(), dialog.headImage);
        } else {
            dialog.imageLoader.displayImage("http://images.example/upload/" + dialog.order.question.getUserAvatar(), dialog.headImage);
        }
    }
}
