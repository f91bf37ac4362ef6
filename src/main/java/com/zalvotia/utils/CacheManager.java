package com.zalvotia.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps replies by key in memory and in the app's files directory (written by JsonPersistThread),
 * so they can be read back later, also after a restart.
 */
public class CacheManager {

    private static CacheManager instance;
    final Context context;
    private final Map<String, String> memory = new HashMap<>();

    private CacheManager(Context context) {
        this.context = context;
    }

    /**
     * One instance per application.
     */
    public static synchronized CacheManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application)
            instance = new CacheManager(application);
        return instance;
    }

    public void put(String key, String json) throws IOException {
        memory.put(key, json);
        new JsonPersistThread(this, key, json).start();
    }

    /**
     * Null when nothing is kept under the key.
     */
    public String get(String key) throws IOException {
        String json = memory.get(key);
        if (json != null)
            return json;
        File file = new File(context.getFilesDir(), String.valueOf(key.hashCode()));
        if (!file.exists())
            return null;
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0)
                    break;
                read += n;
            }
            json = new String(bytes, 0, read);
        } finally {
            in.close();
        }
        memory.put(key, json);
        return json;
    }
}
