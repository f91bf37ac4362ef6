/*
 * Closes the order-receive dialog without calling acceptOrder, unlike the push confirm and cancel
 * listeners that share this dialog.
 */
package com.aldatra.imquestion;

import android.view.View;

import com.aldatra.imquestion.order.OrderReceiveDialog;

class DismissClickListener implements View.OnClickListener {
  final NewHomeActivity activity;
  final OrderReceiveDialog dialog;

  DismissClickListener(NewHomeActivity activity, OrderReceiveDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
