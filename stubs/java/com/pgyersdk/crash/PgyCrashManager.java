/*
 * Stand-in for the Pgyer crash-reporting SDK (com.pgyersdk.crash.PgyCrashManager), not on Maven.
 * Like the SDK, register() catches the crashes of the process: each uncaught exception is written as
 * a report under the app's files/pgyer/ (the SDK keeps its reports there until it can send them;
 * nothing is sent here), then handed on to the handler that was there before.
 */
package com.pgyersdk.crash;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public class PgyCrashManager {

    public static void register(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A later register (a new Application in the same process) takes over the earlier one.
        Thread.UncaughtExceptionHandler next = current instanceof CrashHandler ? ((CrashHandler) current).next : current;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(), next));
    }

    private static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        final Context context;
        final Thread.UncaughtExceptionHandler next;

        CrashHandler(Context context, Thread.UncaughtExceptionHandler next) {
            this.context = context;
            this.next = next;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            File dir = new File(context.getFilesDir(), "pgyer");
            dir.mkdirs();
            try (PrintWriter out = new PrintWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log"), "UTF-8")) {
                out.println(thread.getName());
                e.printStackTrace(out);
            } catch (IOException ignored) {
                // The report is lost; the crash goes on as without the SDK.
            }
            if (next != null) {
                next.uncaughtException(thread, e);
            }
        }
    }
}
