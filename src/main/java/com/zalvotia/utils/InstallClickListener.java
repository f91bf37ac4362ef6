/*
 * Handles the install button of the completion dialog by calling installApk on the downloader
 * owned by the given handler.
 */
package com.zalvotia.utils;

import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener {
    final DownloadHandler handler;

    InstallClickListener(DownloadHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        handler.owner.installApk();
    }
}
