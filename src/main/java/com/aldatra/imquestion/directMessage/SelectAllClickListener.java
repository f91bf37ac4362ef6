/*
 * Debounced click listener that the view binder attaches to the select-all view. Each accepted
 * click calls the fragment's selectAllDirect, which toggles the check state of every question.
 */
package com.aldatra.imquestion.directMessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectAllClickListener extends DebouncingOnClickListener {
  final DirectMessageFragment target;
  final DirectMessageFragment$$ViewBinder binder;

   SelectAllClickListener(DirectMessageFragment$$ViewBinder binder, DirectMessageFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.selectAllDirect();
  }
}
