/*
 * Smallest stand-in so that the first commit's uncalled piece of Tencent's RTMP SDK
 * (src/main/java/com/tencent/rtmp/h_2.java, an internal Runnable of the live publisher) compiles:
 * the publisher object it names, with only the members h_2 touches. Nothing calls it.
 */
package com.tencent.rtmp;

import android.os.Bundle;

import com.tencent.rtmp.video.z_2;

final class b_2 {
    Sink d;
    Config e;
    PushListener h;
    VideoView j;
    BeautySurface m;
    int r;
    Sink s;

    void n() {
    }

    static z_2.b_2 access$6500(b_2 publisher, boolean raw, boolean flag) {
        return new z_2.b_2();
    }

    static void access$7800(b_2 publisher) {
    }

    static final class Config {
        int mVideoResolution;
        int mVideoBitrate;
        boolean mHardwareAccel;
        boolean mFrontCamera;
        boolean mVideoEncoderXMirror;
        Object mWatermark;
        int mWatermarkX;
        int mWatermarkY;
        boolean mTouchFocus;
        int mHomeOrientation;
        int mVideoFPS;
        int mVideoEncodeGop;
        int mBeautyLevel;
        int mWhiteningLevel;
    }

    interface Sink {
        void a(z_2.b_2 params);

        void a(int bitrate);
    }

    interface BeautySurface {
        void a(boolean hardwareAccel, boolean frontCamera, boolean mirror, Object watermark, int watermarkX,
                int watermarkY, VideoView view, int resolution, boolean frontCamera2, boolean touchFocus,
                int homeOrientation, int fps, int bitrate, int gop);

        void b(int beautyLevel);

        void c(int whiteningLevel);

        void d(int bitrate);
    }

    interface VideoView {
        BeautySurface getBeautySurfaceView();

        void setUseBeautyView(boolean use);

        void setLogText(Object status, Bundle params, int event);
    }

    interface PushListener {
        void onPushEvent(int event, Bundle params);
    }
}
