package com.aldatra.imquestion.conf;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage.
 */
public class AppConstants2 {
    private static final String APP_DIR = Environment.getExternalStorageDirectory()
            + File.separator + AppConstants.APP_NAME + File.separator;
    /** Where assets/cities.db is copied; ends with a separator. */
    public static final String CITY_URL = APP_DIR + "city" + File.separator;
    public static final String IMAGE_URL = APP_DIR + "image";
    public static final String AUDIO_URL = APP_DIR + "audio";
}
