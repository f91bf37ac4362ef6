package com.aldatra.imquestion.order;

import android.view.View;

import com.zalvotia.utils.ApiClient;

/**
 * Submit handler for EvaluateDialog; it posts the star rating, the comment text and the order id
 * to the comment endpoint.
 */
class EvaluateSubmitClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final EvaluateDialog dialog;

    EvaluateSubmitClickListener(OrderDetailActivity activity, EvaluateDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A rating of zero means no star was chosen, so no request is sent and a toast asks for a
        // rating.
        if (dialog.ratingBar.getRating() > 0) {
            ApiClient mApiClient = new ApiClient(activity, "user/add_comment");
            mApiClient.putParam("star", dialog.ratingBar.getRating());
            mApiClient.putParam("detail", dialog.contentEdit.getText().toString().trim());
            // The id is read from the activity's orderItem, not the dialog's order, so the
            // activity must have loaded its order first.
            mApiClient.putParam("order_id", activity.orderItem.id);
            mApiClient.putParam("role", 0);
            mApiClient.postFormAsync("", new EvaluateSubmitCallback(this));
        } else {
            activity.showToast("星级不能为空");
        }
    }
}
