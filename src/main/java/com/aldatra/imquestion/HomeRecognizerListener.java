/*
 * Relays speech-recognition events to the home screen. The start, the end, errors and volume
 * changes appear as speech tips. Each recognition result is logged and applied to the screen, and
 * the final result then submits the question.
 */
package com.aldatra.imquestion;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.zalvotia.utils.LogUtils;

class HomeRecognizerListener implements RecognizerListener {
    final HomeActivity homeActivity;

    HomeRecognizerListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onBeginOfSpeech() {
        homeActivity.showSpeechTip("开始说话");
    }

    @Override
    public void onError(SpeechError error) {
        homeActivity.showSpeechTip(error.getPlainDescription(true));
    }

    @Override
    public void onEndOfSpeech() {
        homeActivity.showSpeechTip("结束说话");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        LogUtils.log(results.getResultString());

        homeActivity.applyRecognition(results);
        // Partial results arrive before the last one. Because the question is submitted only when
        // isLast is true, it is sent once, after all recognised text has been applied.
        if (isLast) {
            homeActivity.submitQuestion();
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        homeActivity.showSpeechTip("当前正在说话，音量大小：" + volume);
        LogUtils.log("返回音频数据：" + data.length);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
