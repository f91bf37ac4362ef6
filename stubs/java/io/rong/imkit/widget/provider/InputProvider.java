// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: the type of the extensions the app registers with
// RongIM.resetInputExtensionProvider.
package io.rong.imkit.widget.provider;

public abstract class InputProvider {
    public abstract static class ExtendProvider extends InputProvider {
    }
}
