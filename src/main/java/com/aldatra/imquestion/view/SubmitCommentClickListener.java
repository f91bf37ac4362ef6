/*
 * Validates a star rating and comment text for the dialog's order and sends them, leaving the
 * reply to CommentSubmitCallback, which dismisses the dialog and refreshes OrderView.
 */
package com.aldatra.imquestion.view;

import android.view.View;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.order.EvaluateDialog;

class SubmitCommentClickListener implements View.OnClickListener {
    final OrderView orderView;
    final EvaluateDialog dialog;

    SubmitCommentClickListener(OrderView orderView, EvaluateDialog dialog) {
        this.orderView = orderView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no order loaded into the dialog there is no id to send, so the dialog closes and a
        // toast asks the user to rate again.
        if (dialog.order == null) {
            DialogManager.getInstance().showToast(orderView.activity, "网络不好,请重新评价");
            dialog.dismiss();
            return;
        }
        if (dialog.ratingBar.getRating() > 0.0f) { // 有星级才能创建成功
            ApiClient client = new ApiClient(orderView.activity, "user/add_comment");
            client.putParam("star", dialog.ratingBar.getRating());
            client.putParam("detail", dialog.contentEdit.getText().toString().trim());
            client.putParam("order_id", dialog.order.id);
            // The role sent is inverted from the view's role: orderRole 1 sends 0, and any other
            // value sends 1.
            if (orderView.orderRole == 1) {
                client.putParam("role", 0);
            } else {
                client.putParam("role", 1);
            }
            client.postFormAsync("", new CommentSubmitCallback(this));
        } else
            DialogManager.getInstance().showToast(orderView.activity, "星级不能为空");
    }
}
