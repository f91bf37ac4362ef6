/*
 * Handles the add_comment response for CommentSubmitListener, reaching the activity and the rating
 * dialog through that listener's fields.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

class CommentCallback extends ApiClient.ResponseHandler {
  final CommentSubmitListener parent;

  CommentCallback(CommentSubmitListener parent) {
    this.parent = parent;
  }

  @Override
  public void onError(int code, String response) {
    // Both outcomes dismiss the dialog; a null body only skips the message, so the dialog still
    // closes.
    if (response != null) {
      parent.activity.showMessage(response);
    }
    parent.dialog.dismiss();
  }

  @Override
  public void onSuccess(String result) {
    if (result != null) {
      parent.activity.showMessage(result);
    }
    parent.dialog.dismiss();
  }
}
