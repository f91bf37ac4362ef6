/*
 * Reads the screen width from the display metrics of the context's resources.
 */
package com.zalvotia.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * In pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
