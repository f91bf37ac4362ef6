/*
 * Writes a JSON string to a file in the app's files directory on its own thread. The file name is
 * the decimal hashCode of the key, e.g. key "a" gives "97", so keys with equal hash codes share
 * one file; each write overwrites, and failures are only logged.
 */
package com.zalvotia.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class JsonPersistThread extends Thread {

    final String key;
    final String json;
    final CacheManager owner;


    JsonPersistThread(CacheManager ctx, String key,
                      String json) {
        this.owner = ctx;
        this.key = key;
        this.json = json;
    }

    public void run() {
        try {
            String filename = String.valueOf((key).hashCode());
            File file = new File(owner.context.getFilesDir(), filename);
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset.
                outputStream.write(json.getBytes());
            } finally {
                outputStream.close();
            }
        } catch (
                IOException e
                )

        {
            Log.w("InternalStorage", "Persist json from " + key + "error.", e);
        }
    }



}
