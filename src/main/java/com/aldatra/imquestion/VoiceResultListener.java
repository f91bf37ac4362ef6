/*
 * Feeds speech recognizer dialog results into HomeActivity and submits the question once
 * recognition ends.
 */
package com.aldatra.imquestion;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class VoiceResultListener implements RecognizerDialogListener {

    final HomeActivity activity;

    VoiceResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean lastResult) {
        // Every result, partial or final, is applied first, so the final text is in place before
        // submitQuestion runs.
        HomeActivity.applyRecognition(activity, recognizerResult);
        if (lastResult) {
            activity.submitQuestion();
        }
    }

    /**
     * 识别回调错误.
     */
    @Override
    public void onError(SpeechError error) {
        activity.showError(error.getPlainDescription(true));
    }
}
