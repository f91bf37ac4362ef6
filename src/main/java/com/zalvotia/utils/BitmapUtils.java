/*
 * Writes a bitmap to a file path as JPEG, replacing any file already there.
 */
package com.zalvotia.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as a JPEG (quality 80) to path.
     */
    public static void saveBitmap(Context context, String path, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // Runs even when compress throws, so the file handle is not left open.
            out.close();
        }
    }
}
