package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

/**
 * Shows any server message and closes the dialog whether the comment succeeded or failed.
 */
class AddCommentCallback extends ApiClient.ResponseHandler {
    final AddCommentClickListener owner;

    AddCommentCallback(AddCommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        if (msg != null) owner.activity.showMessage(msg);
        owner.dialog.dismiss();
    }

    @Override
    public void onSuccess(String msg) {
        if (msg != null) owner.activity.showMessage(msg);
        owner.dialog.dismiss();
        // Only on success, refreshes the list from its first page so it reflects the new comment.
        owner.activity.onRefresh();
    }
}
