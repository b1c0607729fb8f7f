/*
 * Downloads a file on a worker thread while a horizontal progress dialog tracks it, then hands an
 * APK to the installer. download shows the dialog and starts DownloadThread, which reports numeric
 * states through postState to DownloadHandler on the main looper.
 */
package com.prireno.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

public class ApkDownloader {
	Activity activity;
	String downloadUrl;
	/**
	 * Written by the download thread and read on the main thread to work out the percentage.
	 */
	int downloadedSize;
	int fileSize;
	private final Handler handler = new DownloadHandler(this,
			Looper.getMainLooper());
	ProgressDialog progressDialog;

	public ApkDownloader(Activity activity, String downloadUrl) {
		this.activity = activity;
		this.downloadUrl = downloadUrl;
	}

	void postState(int result) {
		Message msg = new Message();
		msg.what = result;
		this.handler.sendMessage(msg);
	}

	/**
	 * After starting the installer, it clears the user session and logs out.
	 */
	void installApk(File fileName) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(fileName),
				"application/vnd.android.package-archive");
		this.activity.startActivity(intent);

		AppUtils.getApp().clearUserSession();
		AppUtils.getApp().logout();
	}

	public void download(String title, String name) {
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setProgressStyle(1);
		this.progressDialog.setTitle(title);
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog
				.setMessage("正在下载中，请稍后");
		this.progressDialog.setCancelable(true);
		this.progressDialog.setProgress(0);
		this.progressDialog.show();
		this.progressDialog.setOnKeyListener(new DownloadKeyListener(this));

		// Started only after the dialog exists, because DownloadHandler uses progressDialog for
		// every state.
		new DownloadThread(this, name).start();
	}
}
