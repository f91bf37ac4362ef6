/*
 * Handles the reply to EvaluateDialog.loadAnswerOrder. On failure it toasts the server message if
 * there is one. On success it replaces the dialog's order and loads the answer side's avatar into
 * the dialog's head image.
 */
package com.aldatra.imquestion.order;


import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.util.JsonUtils;

class EvaluateLoadCallback extends ApiClient.ResponseHandler {
    final EvaluateDialog dialog;

    EvaluateLoadCallback(EvaluateDialog dialog) {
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
        dialog.order = JsonUtils.gson.fromJson(content, new OrderItemTypeToken(this).getType());
        if (dialog.order.answer.getUserAvatar() != null && (dialog.order.answer.getUserAvatar().contains("http://") || dialog.order.answer.getUserAvatar().contains("https://"))) {
            dialog.imageLoader.displayImage(dialog.order.answer.getUserAvatar(), dialog.headImage);
        } else {
            dialog.imageLoader.displayImage("http://images.example/upload/" + dialog.order.answer.getUserAvatar(), dialog.headImage);
        }
    }
}
