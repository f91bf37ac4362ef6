/*
 * Loads an image from a content URI at reduced size in two passes: one reads only the dimensions,
 * the next decodes with a power-of-two sample size, and a final scale fits the result inside
 * maxWidth by maxHeight.
 */
package com.zalvotia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image scaled down to fit the given size.
 */
public class ImageCompressor {

    public static class CompressOptions {
        public Uri sourceUri;
        public int maxWidth;
        public int maxHeight;
    }

    public Bitmap compressImage(Context context, CompressOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // kept.
        decode(context, options.sourceUri, bounds);
        // Halve the size while it is still larger than the box.
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        // For 2400x1200 into 1000x1000: 1200 is at least 1000, so 2; then 600 and 300 are both
        // smaller, so it stops and decodes 1200x600.
        while (bounds.outWidth / (decodeOptions.inSampleSize * 2) >= options.maxWidth
                || bounds.outHeight / (decodeOptions.inSampleSize * 2) >= options.maxHeight)
            decodeOptions.inSampleSize *= 2;
        Bitmap bitmap = decode(context, options.sourceUri, decodeOptions);
        // In that example the factor is min(0.83, 1.67), giving about 1000x500; a decoded image
        // already inside the box gives a factor of 1 or more and is returned unscaled.
        float scale = Math.min((float) options.maxWidth / bitmap.getWidth(), (float) options.maxHeight / bitmap.getHeight());
        if (scale >= 1)
            return bitmap;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }

    private Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Opened once per decode, so the URI is read twice in all.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
