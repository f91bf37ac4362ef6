/*
 * Holds an event id, its parameter bundle and a b_2 reference, and handles them later as a
 * Runnable. Ids 1005 and 1006 reconfigure c's video members; then, when c.h is set, the event goes
 * to c.j's log text and on to c.h.onPushEvent, with id -1307 first passing c to b_2.access$7800.
 */
package com.tencent.rtmp;

import android.os.Bundle;

import com.tencent.rtmp.video.z_2;

final class h_2 implements Runnable {
   final int a;
   final Bundle b;
   final b_2 c;

   h_2(b_2 publisher, int eventId, Bundle eventParams) {
      this.c = publisher;
      this.a = eventId;
      this.b = eventParams;
   }

   @Override
   public final void run() {
      // For 1005, EVT_PARAM1 (default 0) and EVT_PARAM2 (default -1) are read; a missing or
      // negative second value returns at once, so c.h never hears of that event.
      if(this.a == 1005) {
         int bitrate = this.b.getInt("EVT_PARAM1", 0);
         int resolution = this.b.getInt("EVT_PARAM2", -1);
         if(resolution < 0) {
            return;
         }

         if(this.c.e != null) {
            this.c.e.mVideoResolution = resolution;
         }

         if(this.c.e != null) {
            this.c.e.mVideoBitrate = bitrate;
         }

         // Only the first match among c.d, c.m with c.e, and c.s is updated, in that order; if c.m
         // is null but c.s is set, the c.s branch runs.
         if(this.c.d != null) {
            z_2.b_2 videoParams = b_2.access$6500(this.c, false, false);
            this.c.d.a(videoParams);
            TXLog.w("TXLivePublisher", "switch mScreenCapture resolution to " + resolution + ",bitrate to " + bitrate);
         } else if(this.c.m != null && this.c.e != null) {
            this.c.n();
            // c.m is fetched again from c.j when the preceding c.n() call has left it null.
            if(this.c.m == null) {
               this.c.m = this.c.j.getBeautySurfaceView();
            }

            this.c.j.setUseBeautyView(true);
            this.c.m.a(this.c.e.mHardwareAccel, this.c.e.mFrontCamera, this.c.e.mVideoEncoderXMirror,
                  this.c.e.mWatermark, this.c.e.mWatermarkX, this.c.e.mWatermarkY, this.c.j,
                  this.c.e.mVideoResolution, this.c.e.mFrontCamera, this.c.e.mTouchFocus,
                  this.c.e.mHomeOrientation, this.c.e.mVideoFPS, this.c.e.mVideoBitrate,
                  this.c.e.mVideoEncodeGop);
            this.c.m.b(this.c.e.mBeautyLevel);
            this.c.m.c(this.c.e.mWhiteningLevel);
            TXLog.w("TXLivePublisher", "switch mBeautySurface resolution to " + resolution + ",bitrate to " + bitrate);
         } else if(this.c.s != null) {
            // The last flag is true unless c.r equals 3.
            z_2.b_2 videoParams = b_2.access$6500(this.c, true, this.c.r != 3);
            this.c.s.a(videoParams);

            TXLog.w("TXLivePublisher", "switch mRawBufferPublisher resolution to " + resolution + ",bitrate to " + bitrate);
         }
      } else if(this.a == 1006) {
         int bitrate = this.b.getInt("EVT_PARAM1", 0);
         // Unlike 1005, a 1006 value reaches every non-null one of c.d, c.m and c.s, and each
         // update is logged separately.
         if(this.c.d != null) {
            this.c.d.a(bitrate);
            TXLog.w("TXLivePublisher", "change mScreenCapture bitrate to " + bitrate);
         }

         if(this.c.m != null) {
            this.c.m.d(bitrate);
            TXLog.w("TXLivePublisher", "change mBeautySurface bitrate to " + bitrate);
         }

         if(this.c.s != null) {
            this.c.s.a(bitrate);
            TXLog.w("TXLivePublisher", "change mRawBufferPublisher bitrate to " + bitrate);
         }
      }

      if(this.c.h != null) {
         if(this.a == -1307) {
            b_2.access$7800(this.c);
         }

         if(this.c.j != null) {
            this.c.j.setLogText(null, this.b, this.a);
         }

         this.c.h.onPushEvent(this.a, this.b);
      }
   }
}
