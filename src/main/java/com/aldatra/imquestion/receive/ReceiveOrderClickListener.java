/*
 * Calls receiveOrder() on the MessageFragment given at construction when the bound view is
 * clicked; the debouncing base class ignores further clicks while a previous click is pending.
 */
package com.aldatra.imquestion.receive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReceiveOrderClickListener extends DebouncingOnClickListener {
  private final MessageFragment$$ViewBinder binder;
  private final MessageFragment fragment;

  ReceiveOrderClickListener(MessageFragment$$ViewBinder binder, MessageFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View v) {
    fragment.receiveOrder();
  }
}
