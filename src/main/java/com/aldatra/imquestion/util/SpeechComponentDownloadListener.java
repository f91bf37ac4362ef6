/*
 * When the dialog's download button is tapped, builds a save folder named after the app on
 * external storage. It hands that folder, with the component address from iFlytek's SpeechUtility
 * and the name SpeechService, to the library downloader, whose own dialog then takes over.
 */
package com.aldatra.imquestion.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;

import com.aldatra.imquestion.conf.AppConstants;
import com.iflytek.cloud.SpeechUtility;

import java.io.File;

/**
 * Downloads the speech component from the address iFlytek's SDK gives and installs it.
 */
class SpeechComponentDownloadListener implements DialogInterface.OnClickListener {
    final Activity activity;

    SpeechComponentDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String saveDir = Environment.getExternalStorageDirectory() + File.separator + AppConstants.APP_NAME;
        new com.zalvotia.utils.ApkDownloader(activity, saveDir,
                SpeechUtility.getUtility().getComponentUrl(), "SpeechService").showDialog();
    }
}
