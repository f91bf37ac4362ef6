/*
 * Turns the camera flash on as a torch by setting flash mode "torch" on the given parameters and
 * applying them to the camera. After that it records isLampOn as true on the activity.
 */
package com.aldatra.imquestion.live;

import android.hardware.Camera;
import android.util.Log;

class TorchOnRunnable implements Runnable {
  final LiveActivity activity;

  final Camera.Parameters parameters;

  final Object camera;

  TorchOnRunnable(LiveActivity activity, Camera.Parameters parameters, Object camera) {
    this.activity = activity;
    this.parameters = parameters;
    this.camera = camera;
  }

  @Override
  public void run() {
    try
    {
      parameters.setFlashMode("torch");
      ((Camera)camera).setParameters(parameters);
      // The flag changes only after setParameters succeeds. A RuntimeException from the camera is
      // logged and leaves isLampOn as it was.
      activity.isLampOn = true;
    }
    catch (RuntimeException ex)
    {
      Log.d("setParameters","RuntimeException");
    }
  }
}
