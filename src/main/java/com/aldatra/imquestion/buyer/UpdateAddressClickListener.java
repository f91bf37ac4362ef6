/*
 * A debounced click listener that calls ConfirmOrderActivity.updateAdd on each accepted tap. It
 * keeps the view binder and the activity it was built with.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateAddressClickListener extends DebouncingOnClickListener {
  final ConfirmOrderActivity$$ViewBinder binder;
  final ConfirmOrderActivity activity;
  UpdateAddressClickListener(ConfirmOrderActivity$$ViewBinder binder, ConfirmOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override
  public void doClick(View view) {
    activity.updateAdd();
  }
}
