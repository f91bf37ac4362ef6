/*
 * Closes the evaluation dialog without sending a comment or rating; the click does nothing but
 * dismiss it.
 */
package com.aldatra.imquestion;

import android.view.View;

import com.aldatra.imquestion.order.EvaluateDialog;

class CommentDismissListener implements View.OnClickListener {
  final NewHomeActivity activity;
  final EvaluateDialog dialog;

  CommentDismissListener(NewHomeActivity activity, EvaluateDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
