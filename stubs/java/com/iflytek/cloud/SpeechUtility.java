/*
 * Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud), not on Maven; the real one needs a
 * speech engine, the network and a microphone. Plain stand-in: registering the app id always
 * succeeds; there is no speech component to download.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    /** Where the speech component would be downloaded from: none here (startSpeaking never asks for it). */
    public String getComponentUrl() {
        return "";
    }
}
