/*
 * Applies download-thread messages on the handler's thread: 1 shows the current percentage, 2
 * closes the progress dialog and asks whether to install, and 0, sent on cancel or error, just
 * closes it.
 */
package com.zalvotia.utils;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

/**
 * 更新进度条与显示状态
 * */
 class DownloadHandler extends Handler {
	 final ApkDownloader owner;
	DownloadHandler(ApkDownloader owner) {
		 this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				owner.progressBar.setProgress(owner.progress);
				owner.progressText.setText(owner.progress + "%");
				break;
			case 2:
				new AlertDialog.Builder(owner.context)
						.setTitle("提示")
						.setMessage("下载完成是否安装?")
						.setPositiveButton("安装", new InstallClickListener(this))
						.setNegativeButton("取消", null).show();
				owner.dialog.dismiss();
				break;
			case 0:
				owner.dialog.dismiss();
				break;
			default:
				break;
		}
	}
}
