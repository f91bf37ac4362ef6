package com.zalvotia.utils;

import android.util.Log;

import com.google.gson.Gson;

public class LogUtils {

    /**
     * Strings are logged as they are; anything else is serialized with Gson first.
     */
    public static void log(Object object) {
        String data;
        if (object instanceof String)
            data=object.toString();
        else data = new Gson().toJson(object);
        Log.i("LOG", data);

    }
}
