/*
 * Stand-in for iFlytek MSC speech SDK's dictation dialog (com.iflytek.cloud.ui.RecognizerDialog),
 * not on Maven. Plain stand-in: there is no microphone here. The engine is ready at once
 * (InitListener gets 0); setParameter stores; show() opens nothing and reports error 20006
 * (录音失败, recording failed) to the dialog listener on the main looper.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog {
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public void show() {
        final RecognizerDialogListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(new SpeechError(SpeechRecognizer.ERROR_AUDIO_RECORD, "录音失败"));
            }
        });
    }
}
