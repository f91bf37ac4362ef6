/*
 * Receives the iFlytek speech synthesizer's callbacks for one announcement. The begin, buffer,
 * speak-progress, pause, resume and event callbacks are all left empty, so only onCompleted does
 * anything.
 */
package com.aldatra.imquestion.conf;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.zalvotia.utils.LogUtils;

/**
 * Progress of one spoken announcement. Only the end is of interest: an error is logged.
 */
class SpeechSynthesizerListener implements SynthesizerListener {
    final MyApplication application;

    SpeechSynthesizerListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSpeakBegin() {
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
    }

    @Override
    public void onCompleted(SpeechError error) {
        // A null error is the normal end, so only a failed announcement reaches the log.
        if (error != null) {
            LogUtils.log(error.getPlainDescription(true));
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
