/*
 * Downloads an APK into saveDir, shows a progress dialog during the download and can open the
 * installer afterwards. showDialog builds the dialog and starts a DownloadThread, which fills
 * progress and downloadedBytes and posts messages to handler; DownloadHandler then updates or
 * closes the dialog. Cancelling only sets keepDownloading to 0, which the thread checks after each
 * read.
 */
package com.zalvotia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

public  class ApkDownloader {
	private final static int MSG_PROGRESS = 1;
	private final static int MSG_DONE = 2;
	private String label;// APK文件名(不含扩展名)
	int downloadedBytes;
	int progress = 0;
	Context context;
	ProgressBar progressBar;
	TextView progressText;
	AlertDialog dialog;
	String saveDir;// APK存放路径
	String url;// APK下载地址
	/**
	 * 是否继续下载,用于实现 点取消下载时的处理. 1:不取消 0:取消
	 * */
	int keepDownloading = 1;
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so build this object
	 * on the UI thread.
	 */
	Handler handler = new DownloadHandler(this);

	public ApkDownloader(Context context, String saveDir, String url,
						 String label) {
		super();
		this.context = context;
		this.saveDir = saveDir;
		this.url = url;
		this.label = label;
	}

	public void installApk() {
		File file = new File(saveDir, getApkFileName());
		// Does nothing when the file is missing.
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + file.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * Download and install both use this name, so label "app" means saveDir/app.apk for each.
	 */
	final  String getApkFileName() {
		return label + ".apk";
	}

	/***
	 * 显示下载进度对话框，并开始下载。
	 */
	public void showDialog() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View alertDialogView =layoutInflater.inflate(R.layout.download_alert,
				null);
		progressBar = (ProgressBar) alertDialogView.findViewById(R.id.proBar);
		progressText = (TextView) alertDialogView.findViewById(R.id.pst);
		dialog=new AlertDialog.Builder(context).
				setTitle("下载中")
				.setView(alertDialogView)
				.setPositiveButton("取消下载", new CancelClickListener(this))
				.show();
		dialog.setCanceledOnTouchOutside(false);//禁止屏幕点击.
		startDownload();
	}
	/***
	 * 执行下载
	 */
	public void startDownload() {
		 DownloadThread downloadThread=new DownloadThread(this);
		 downloadThread.start();
	}

}
