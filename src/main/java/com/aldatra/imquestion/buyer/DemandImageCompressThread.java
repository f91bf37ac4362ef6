/*
 * Runs as a background thread that shrinks each selected image to at most 480x800, saves it under
 * a new path from the activity, and appends that path to activity.imagePaths. When all images are
 * done it posts 4 to the upload handler, which starts the upload. Any exception stops the loop and
 * posts 2 instead.
 */
package com.aldatra.imquestion.buyer;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zalvotia.utils.BitmapUtils;
import com.zalvotia.utils.ImageCompressor;
import com.zalvotia.utils.ImageCompressor.CompressOptions;

import java.io.File;
import java.util.ArrayList;

class DemandImageCompressThread extends Thread {
    DemandImageCompressThread(DemandDetailActivity activity, ArrayList list) {
        this.activity = activity;
        this.images = list;
    }

    final DemandDetailActivity activity;

    final ArrayList images;

    @Override
    public void run() {
        super.run();

        try {
            for (int i = 0; i < images.size(); i++) {
                // The list is untyped, so every entry must be a String file path; otherwise the
                // cast throws and the whole batch reports failure.
                String path = (String) images.get(i);
                ImageCompressor compressor = new ImageCompressor();
                CompressOptions options = new CompressOptions();
                options.sourceUri = Uri.fromFile(new File(path));
                options.maxWidth = 480;
                options.maxHeight = 800;
                Bitmap result = compressor.compressImage(activity, options);
                // Each image gets its own new path, so compressed copies never overwrite each
                // other or the source file.
                String cachePath = activity.createPhotoPath();
                BitmapUtils.saveBitmap(activity, cachePath, result);
                activity.imagePaths.add(cachePath);
            }

            // Results go back through the handler, so the reaction runs on the handler's thread
            // rather than on this one.
            activity.uploadHandler.sendEmptyMessage(4);
        } catch (Exception ex) {
            activity.uploadHandler.sendEmptyMessage(2);
            ex.printStackTrace();
        }
    }
}
