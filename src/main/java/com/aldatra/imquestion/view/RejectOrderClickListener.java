/*
 * Rejects the order at a fixed list position when the dialog's button is clicked:
 * OrderView.acceptOrder(false, position) runs first, and then the OrderReceiveDialog is dismissed.
 */
package com.aldatra.imquestion.view;

import android.view.View;

import com.aldatra.imquestion.order.OrderReceiveDialog;

class RejectOrderClickListener implements View.OnClickListener {
    final OrderView orderView;
    final int position;
    final OrderReceiveDialog dialog;

    RejectOrderClickListener(OrderView orderView, int position, OrderReceiveDialog dialog) {
        this.orderView = orderView;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        orderView.acceptOrder(false, position);
        dialog.dismiss();
    }
}
