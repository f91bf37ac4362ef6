/*
 * Button listener for the thank-you dialog. Any button press closes the feedback screen, which it
 * reaches through the parent callback's activity field.
 */
package com.aldatra.imquestion;

import android.content.DialogInterface;

class FeedbackThanksDialogListener implements DialogInterface.OnClickListener {
    final FeedbackCallback parentCallback;

    FeedbackThanksDialogListener(FeedbackCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentCallback.feedbackActivity.onBackPressed();
    }
}
