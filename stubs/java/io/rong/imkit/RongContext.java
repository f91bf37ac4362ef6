// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: the application context, set by RongIM.init.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    static RongContext instance;

    RongContext(Context base) {
        super(base);
    }

    public static RongContext getInstance() {
        return instance;
    }
}
