/*
 * Stand-in for the Pgyer crash-reporting SDK (com.pgyersdk.crash.PgyCrashManager), not on Maven.
 * Plain no-op: nothing is collected or sent.
 */
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    public static void register(Context context) {
    }
}
