/*
 * Debounced click listener that the view binder attaches to the cancel view. Each accepted click
 * calls the fragment's cancelDirect, which leaves delete mode.
 */
package com.aldatra.imquestion.directMessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final DirectMessageFragment target;
  final DirectMessageFragment$$ViewBinder binder;

   CancelClickListener(DirectMessageFragment$$ViewBinder binder, DirectMessageFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.cancelDirect();
  }
}
