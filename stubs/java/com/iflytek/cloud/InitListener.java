/*
 * Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud), not on Maven; the real one needs a
 * speech engine, the network and a microphone. Plain stand-in: the listener told when an engine is
 * ready (0 = success).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
