/*
 * Logs under the tag "LOG" and shows short toasts.
 */
package com.zalvotia.utils;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvotia.conf.BaseApplication;

public class LogUtils {

    /**
     * Strings are logged as they are, and any other object as its Gson JSON, so null logs "null".
     */
    public static void log(Object object) {
        String data;
        if (object instanceof String)
            data=object.toString();
        else data = new Gson().toJson(object);
        Log.i("LOG", data);

    }

    /**
     * A short toast through the application context.
     */
    public static void toast(String message) {
        // Must run on a thread with a Looper, normally the main thread.
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
