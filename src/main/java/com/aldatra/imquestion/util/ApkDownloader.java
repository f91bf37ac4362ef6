package com.aldatra.imquestion.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Offers to download and install iFlytek's speech component, which speech synthesis needs
 * (startSpeaking answers 21001 without it).
 */
public class ApkDownloader {
    public void download(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("语音播报需要安装语音组件,是否下载?")
                .setPositiveButton("下载", new SpeechComponentDownloadListener(activity))
                .setNegativeButton("取消", null)
                .show();
    }
}
