// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (buildlib/IM-RELAY.md). Here: the camera extension. It is kept, but the stand-in has no camera, so it
// adds no button.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {
    public CameraInputProvider(RongContext context) {
    }
}
