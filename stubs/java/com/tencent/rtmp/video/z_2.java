/*
 * Smallest stand-in so that the first commit's uncalled piece of Tencent's RTMP SDK
 * (src/main/java/com/tencent/rtmp/h_2.java) compiles: the video encoder class whose parameter
 * type (z_2.b_2) it names. Nothing calls it.
 */
package com.tencent.rtmp.video;

public final class z_2 {
    public static final class b_2 {
    }
}
