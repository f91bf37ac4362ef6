package com.aldatra.imquestion.util;

import com.google.gson.Gson;

/**
 * The app's one Gson instance.
 */
public class JsonUtils {
    public static final Gson gson = new Gson();
}
