/*
 * Submits a star rating and comment for an order's answer when the evaluate dialog's button is
 * tapped, then hands the response to AddCommentCallback, which dismisses the dialog and, on
 * success, refreshes the activity.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.order.EvaluateDialog;

class AddCommentClickListener implements View.OnClickListener {
    final MyReleaseActivity activity;
    final EvaluateDialog dialog;

    AddCommentClickListener(MyReleaseActivity activity, EvaluateDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A rating of zero counts as no rating, so nothing is sent and the dialog stays open.
        if (dialog.ratingBar.getRating() > 0) {
            ApiClient client = new ApiClient(activity, "user/add_comment");
            client.putParam("star", dialog.ratingBar.getRating());
            client.putParam("detail", dialog.contentEdit.getText().toString().trim());
            client.putParam("key_word_id", dialog.order.question.key_word_id);
            client.putParam("owner_id", dialog.order.answer.user_id);
            client.putParam("role", 0);
            client.postFormAsync("", new AddCommentCallback(this));
        } else {
            activity.showMessage("星级不能为空");
        }
    }
}
