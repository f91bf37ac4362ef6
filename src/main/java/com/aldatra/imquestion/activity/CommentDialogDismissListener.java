/*
 * Closes the evaluate dialog without submitting a rating or comment; the stored activity is not
 * touched by the click.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import com.aldatra.imquestion.order.EvaluateDialog;

class CommentDialogDismissListener implements View.OnClickListener {
    final MyReleaseActivity activity;
    final EvaluateDialog dialog;

    CommentDialogDismissListener(MyReleaseActivity activity, EvaluateDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
