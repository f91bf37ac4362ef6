/*
 * Finishes an evaluation submit: the server's error message or success content is toasted when not
 * null, and the dialog is dismissed in both cases, so a failed submit also closes it.
 */
package com.aldatra.imquestion.order;

import com.zalvotia.utils.ApiClient;

class EvaluateSubmitCallback extends ApiClient.ResponseHandler {
    final EvaluateSubmitClickListener submitClick;

    EvaluateSubmitCallback(EvaluateSubmitClickListener submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void onError(int errCode, String errMessage) {
        if (errMessage != null) {
            submitClick.activity.showToast(errMessage);
        }
        submitClick.dialog.dismiss();
    }

    @Override
    public void onSuccess(String content) {
        if (content != null) {
            submitClick.activity.showToast(content);
        }
        submitClick.dialog.dismiss();
    }
}
