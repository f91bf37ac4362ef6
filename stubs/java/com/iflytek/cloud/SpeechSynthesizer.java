/*
 * Stand-in for iFlytek MSC speech SDK's synthesizer (com.iflytek.cloud.SpeechSynthesizer), not on
 * Maven; the real one needs a speech engine, the network and a speaker. Plain stand-in: text to
 * speech with no audio. The engine is ready at once (InitListener gets 0 on the main looper);
 * setParameter stores (a null "params" clears all); startSpeaking returns 0 and, on the main
 * looper, tells its listener the speech began and completed; what was said is kept in
 * spokenForTests(), the speaker a test can hear.
 *
 * Setting (system property, read at each call): iflytek.componentUrl, unset by default. When set,
 * the speech component counts as not installed: startSpeaking answers 21001 and speaks nothing, and
 * SpeechUtility.getComponentUrl() gives this address to download the component from.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    private static final List<String> SPOKEN = new ArrayList<>();
    private final Map<String, String> parameters = new HashMap<>();

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(ErrorCode.SUCCESS);
            }
        });
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** Every text spoken in this process, oldest first. */
    public static List<String> spokenForTests() {
        return SPOKEN;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (System.getProperty("iflytek.componentUrl") != null) {
            return ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
        }
        SPOKEN.add(text);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                listener.onCompleted(null);
            }
        });
        return ErrorCode.SUCCESS;
    }
}
