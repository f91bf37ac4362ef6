/*
 * Debounced click listener that the view binder attaches to the delete icon. Each accepted click
 * calls the fragment's delete, which enters delete mode.
 */
package com.aldatra.imquestion.directMessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {
  final DirectMessageFragment target;
  final DirectMessageFragment$$ViewBinder binder;

   DeleteClickListener(DirectMessageFragment$$ViewBinder binder, DirectMessageFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.delete();
  }
}
