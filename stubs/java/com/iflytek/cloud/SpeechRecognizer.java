/*
 * Stand-in for iFlytek MSC speech SDK's recogniser (com.iflytek.cloud.SpeechRecognizer), not on
 * Maven; the real one needs a speech engine, the network and a microphone. Plain stand-in: there
 * is no microphone here. The engine is ready at once (InitListener gets 0 on the main looper);
 * setParameter stores; startListening returns 0 and then reports error 20006 (录音失败, recording
 * failed) to its listener on the main looper.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** iFlytek's code for "recording failed". */
    public static final int ERROR_AUDIO_RECORD = 20006;

    private final Map<String, String> parameters = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(ErrorCode.SUCCESS);
            }
        });
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ERROR_AUDIO_RECORD, "录音失败"));
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
    }

    public void cancel() {
    }
}
