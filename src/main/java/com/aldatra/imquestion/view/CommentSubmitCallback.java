/*
 * Handles the server reply to a comment sent by SubmitCommentClickListener, reaching the dialog
 * and OrderView through that listener.
 */
package com.aldatra.imquestion.view;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class CommentSubmitCallback extends ApiClient.ResponseHandler {
    final SubmitCommentClickListener parent;

    CommentSubmitCallback(SubmitCommentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int status, String message) {
        DialogManager.getInstance().showToast(parent.orderView.activity, "评价失败");
        parent.dialog.dismiss();
        parent.orderView.onRefresh();
    }

    @Override
    public void onSuccess(String content) {
        if (content != null)
            DialogManager.getInstance().showToast(parent.orderView.activity, content);
        // Both outcomes dismiss the dialog and refresh the list; only the toast differs, and a
        // null success body shows none.
        parent.dialog.dismiss();
        parent.orderView.onRefresh();
    }
}
