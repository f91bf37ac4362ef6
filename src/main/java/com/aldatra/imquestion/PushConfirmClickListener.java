/*
 * Accepts a pushed order from the order-receive dialog by calling NewHomeActivity.acceptOrder with
 * true for that PushItem, then dismisses the dialog; the cancel listener differs only in passing
 * false.
 */
package com.aldatra.imquestion;

import android.view.View;

import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.order.OrderReceiveDialog;

class PushConfirmClickListener implements View.OnClickListener {
  final NewHomeActivity activity;
  final PushItem item;
  final OrderReceiveDialog dialog;

  PushConfirmClickListener(NewHomeActivity activity, PushItem item, OrderReceiveDialog dialog) {
    this.activity = activity;
    this.item = item;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NewHomeActivity.acceptOrder(activity, true, item);
    dialog.dismiss();
  }
}
