/*
 * Set through EvaluateDialog.setCancelOnClick on the close image, it dismisses the evaluation
 * dialog without sending any rating to the server.
 */
package com.aldatra.imquestion.order;

import android.view.View;

class EvaluateCancelClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final EvaluateDialog dialog;

    EvaluateCancelClickListener(OrderDetailActivity activity, EvaluateDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
