/*
 * Stand-in for iFlytek MSC speech SDK's dictation dialog (com.iflytek.cloud.ui), not on Maven.
 * Plain stand-in: there is no microphone here, so show() opens nothing and reports error 20006
 * (录音失败, recording failed) to the dialog listener on the main looper.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
