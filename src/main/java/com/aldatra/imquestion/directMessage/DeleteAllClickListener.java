/*
 * Debounced click listener that the view binder attaches to the delete-all icon. Each accepted
 * click calls the fragment's deleteAllDirect, which deletes the checked questions.
 */
package com.aldatra.imquestion.directMessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteAllClickListener extends DebouncingOnClickListener {
  final DirectMessageFragment target;
  final DirectMessageFragment$$ViewBinder binder;

   DeleteAllClickListener(DirectMessageFragment$$ViewBinder binder, DirectMessageFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.deleteAllDirect();
  }
}
