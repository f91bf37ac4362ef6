/*
 * Records which guide screens have been shown: one boolean per guide id, stored as "Guide_<id>" in
 * a private preferences file. Ids never recorded read as not shown.
 */
package com.aldatra.imquestion.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePrefs {

    private static SharedPreferences prefs;
    public static SharedPreferences  getGuidePrefs(Context context) {
        // The preferences object is cached statically on the first call, so the context passed to
        // any later call is ignored.
        if (prefs == null) {
            // 配置文件名，私有
             prefs = context.getSharedPreferences("myguide",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void setGuideShown(Context context, int guideId, boolean isShown) {
        getGuidePrefs(context).edit().putBoolean("Guide_" + guideId, isShown).commit();
    }

    public static boolean isGuideShown(Context contextincludeId, int guideId) {
        return getGuidePrefs(contextincludeId).getBoolean("Guide_" + guideId, false);
    }
}
