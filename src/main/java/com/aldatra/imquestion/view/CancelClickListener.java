/*
 * Closes the evaluate dialog when its cancel control is clicked, without submitting a rating or
 * refreshing the order list.
 */
package com.aldatra.imquestion.view;

import android.view.View;

import com.aldatra.imquestion.order.EvaluateDialog;

class CancelClickListener implements View.OnClickListener {
    final OrderView orderView;
    final EvaluateDialog dialog;

    CancelClickListener(OrderView orderView, EvaluateDialog dialog) {
        this.orderView = orderView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
