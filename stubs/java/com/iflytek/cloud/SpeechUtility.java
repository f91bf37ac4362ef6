/*
 * Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud), not on Maven; the real one needs a
 * speech engine, the network and a microphone. Plain stand-in: registering the app id always
 * succeeds; the speech component's address is the setting iflytek.componentUrl (see
 * SpeechSynthesizer), "" when unset.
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

    /** Where the speech component is downloaded from. */
    public String getComponentUrl() {
        return System.getProperty("iflytek.componentUrl", "");
    }
}
