/*
 * Reads the standard reply fields: code or Code for status, data or Data for payload, and uptoken.
 */
package com.zalvotia.utils;

import android.util.Log;

import org.json.JSONObject;

public class JsonResponseUtils {
    String tag = JsonResponseUtils.class.getName();

    public static boolean isSuccess(String jsonString) {
        // Any code below 0 is a failure, and that includes a missing code or unparsable text (-1)
        // and 401 (mapped to -401); {"code":0} succeeds.
        return getCode(jsonString) >= 0;
    }

    /**
     * Prefers "data" over "Data"; when neither exists or parsing fails, the input string itself is
     * returned unchanged, and a null input returns null.
     */
    public static String getData(String jsonString) {
        String result = jsonString;
        if (jsonString == null) {
            return null;
        } else {
            try {
                JSONObject jsonobject = new JSONObject(jsonString);
                if (jsonobject.has("data")) {
                    result = jsonobject.getString("data");
                } else if (jsonobject.has("Data")) {
                    result = jsonobject.getString("Data");
                }
            } catch (Exception e) {
                Log.e("", "string->data", e);
            }
        }
        return result;
    }

    /**
     * Returns -1 for null, unparsable text or a missing key, and -401 for 401; for example
     * {"Code":401} gives -401 and {"code":3} gives 3.
     */
    public static int getCode(String jsonString) {

        try {
            JSONObject jsonobject = new JSONObject(jsonString);
            if (jsonobject.has("code"))
                return jsonobject.getInt("code")==401?-401:jsonobject.getInt("code");
            else if (jsonobject.has("Code"))
                return jsonobject.getInt("Code")==401?-401:jsonobject.getInt("Code");
        } catch (Exception e) {
            Log.e("", "string->code", e);
        }
        return -1;
    }

    /**
     * Null when the text does not parse or has no "uptoken" key.
     */
    public static String getUpToken(String jsonString) {
        String key ="uptoken";
        String result=null;
        try {
            JSONObject jsonobject = new JSONObject(jsonString);
                result = jsonobject.getString(key);
        } catch (Exception e) {
            Log.e("", "string->uptoken", e);
        }
        return result;

    }
}
