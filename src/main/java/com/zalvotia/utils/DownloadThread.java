/*
 * Streams the APK from downloader.url into saveDir in 1024-byte chunks on a background thread,
 * updating the downloader's byte count and percentage and posting code 1 to its handler for each
 * chunk. It ends by posting 2 at end of stream, or 0 after cancellation or any exception, and
 * closes both streams in finally.
 */
package com.zalvotia.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载Apk 并将进度写入progress
 * */
 class DownloadThread extends Thread {
    final ApkDownloader downloader;

     DownloadThread(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {

        InputStream fin = null;
        FileOutputStream fos = null;
        try {
            File savePath = new File(downloader.saveDir);
            // mkdir creates only the last directory of saveDir.
            if (!savePath.exists()) {
                savePath.mkdir();
            }
            URL url = new URL(downloader.url);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.connect();
            fin = urlConnection.getInputStream();
            // The length comes from the response header and is the divisor for the percentage.
            int size = urlConnection.getContentLength();
            File file = new File(downloader.saveDir, downloader.getApkFileName());
            fos = new FileOutputStream(file);
            int numRead;
            byte[] buffer = new byte[1024];
            while (true) {
                numRead = fin.read(buffer);
                downloader. downloadedBytes = downloader.downloadedBytes + numRead;
                if (numRead < 0) {
                    downloader.handler.sendEmptyMessage(2);
                    break;
                } else if (downloader.keepDownloading == 0) {
                    file.delete();
                    downloader.handler.sendEmptyMessage(0);
                    break;
                }
                // Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50.
                downloader.progress = (int) (((float) downloader.downloadedBytes / (float) size) * 100);
                downloader.handler.sendEmptyMessage(1);
                fos.write(buffer, 0, numRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed download closes the progress dialog, as a cancel does.
            downloader.handler.sendEmptyMessage(0);
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fin != null) fin.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
