/*
 * Smallest stand-in so that the first commit's uncalled piece of Tencent's RTMP SDK
 * (src/main/java/com/tencent/rtmp/h_2.java) compiles: its logger. Nothing calls it.
 */
package com.tencent.rtmp;

final class TXLog {
    static void w(String tag, String message) {
    }
}
