/*
 * Turns the camera flash off by setting flash mode "off" on the given parameters and applying them
 * to the camera. After that it records isLampOn as false on the activity.
 */
package com.aldatra.imquestion.live;

import android.hardware.Camera;
import android.util.Log;

class TorchOffRunnable implements Runnable {
  final LiveActivity activity;

  final Camera.Parameters parameters;

  final Object camera;

  TorchOffRunnable(LiveActivity activity, Camera.Parameters parameters, Object camera) {
    this.activity = activity;
    this.parameters = parameters;
    this.camera = camera;
  }

  @Override
  public void run() {
    try
    {
      parameters.setFlashMode("off");
      ((Camera)camera).setParameters(parameters);
      // The flag changes only after setParameters succeeds. A RuntimeException from the camera is
      // logged and leaves isLampOn as it was.
      activity.isLampOn = false;
    }
    catch (RuntimeException ex)
    {
      Log.d("setParameters","RuntimeException");
    }
  }
}
