package com.zalvotia.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the application context for helpers that are given none.
 */
public class ActivityUtils {

    private static Context context;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
