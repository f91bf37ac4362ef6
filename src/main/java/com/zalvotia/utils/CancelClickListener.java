/*
 * Handles the progress dialog's cancel button by setting the downloader's keepDownloading flag to
 * 0, which the download thread checks after its next read.
 */
package com.zalvotia.utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ApkDownloader downloader;
    CancelClickListener(ApkDownloader downloader) {
        this.downloader = downloader;
    }
    public void onClick(DialogInterface dialog, int which) {
        downloader.keepDownloading = 0;
    }
}
