/*
 * Closes the order-receive dialog on click without accepting or rejecting the order, so
 * acceptOrder is never called and the list stays unchanged.
 */
package com.aldatra.imquestion.view;

import android.view.View;

import com.aldatra.imquestion.order.OrderReceiveDialog;

class DismissClickListener implements View.OnClickListener {
    final OrderView orderView;
    final OrderReceiveDialog dialog;

    DismissClickListener(OrderView orderView, OrderReceiveDialog dialog) {
        this.orderView = orderView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
