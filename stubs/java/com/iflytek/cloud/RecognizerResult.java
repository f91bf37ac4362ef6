/*
 * Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud), not on Maven; the real one needs a
 * speech engine, the network and a microphone. Plain stand-in: a recognition result in iFlytek's
 * JSON text.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
