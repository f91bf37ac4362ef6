package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient.ResponseHandler;

/**
 * Handles the reply to a feedback submission. Success shows a thank-you dialog whose button closes
 * the screen through FeedbackThanksDialogListener; an error shows a fixed failure message rather
 * than the server's text.
 */
class FeedbackCallback extends ResponseHandler {

    final Feedback feedbackActivity;

    FeedbackCallback(Feedback feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onSuccess(String data) {
        feedbackActivity.showMessage("反馈成功,谢谢", new FeedbackThanksDialogListener(this));
    }

    @Override
    public void onError(int code, String error) {
        feedbackActivity.showMessage("反馈失败");
    }
}
