/*
 * Submits a star rating and comment for the dialog's order to user/add_comment, with
 * CommentCallback handling the reply.
 */
package com.aldatra.imquestion;

import android.view.View;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.order.EvaluateDialog;

class CommentSubmitListener implements View.OnClickListener {
  final NewHomeActivity activity;
  final EvaluateDialog dialog;

  CommentSubmitListener(NewHomeActivity activity, EvaluateDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // A rating of zero counts as no rating, so nothing is sent; a prompt is shown and the dialog
    // stays open.
    if (dialog.ratingBar.getRating() > 0) {
      ApiClient apiClient = new ApiClient(activity, "user/add_comment");
      apiClient.putParam("star", dialog.ratingBar.getRating());
      // Detail text is trimmed, so whitespace-only input goes out as an empty string.
      apiClient.putParam("detail", dialog.contentEdit.getText().toString().trim());
      apiClient.putParam("order_id", dialog.order.id);
      // The "buyer confirmed" push (type 100) goes to the seller, who rates the buyer: role 1.
      apiClient.putParam("role", 1);
      apiClient.postFormAsync("", new CommentCallback(this));
    } else {
      activity.showMessage("星级不能为空");
    }
  }
}
