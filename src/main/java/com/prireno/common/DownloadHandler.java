/*
 * Turns the numeric states sent by ApkDownloader.postState into progress-dialog updates on the
 * main looper. State 0 sets the maximum to 100, 1 shows the percentage, and 2 reports completion
 * and closes the dialog. States -1 to -4 choose an error text, close the dialog and show the text
 * in a confirm dialog when the screen is a KActivity.
 */
package com.prireno.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quasavex.frame.KActivity;
import com.prireno.R;

class DownloadHandler extends Handler {
	final ApkDownloader owner;

	DownloadHandler(ApkDownloader owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			String szMsg = "";
			switch (msg.what) {
				case 0:
					this.owner.progressDialog.setMax(100);
					break;
				case 1:
					// The long cast keeps downloadedSize * 100 from overflowing an int for files
					// over about 21 MB; 512000 of 1024000 bytes gives 50.
					int pos = (int) ((long) this.owner.downloadedSize * 100 / this.owner.fileSize);
					this.owner.progressDialog.setProgress(pos);
					break;
				case 2:
					AppUtils.getApp().showToast("保存到储存文件:prireno_download");
					this.owner.progressDialog.setMessage("文件下载完成");
					this.owner.progressDialog.dismiss();
					break;
				case -4:
					szMsg = this.owner.activity.getResources().getString(
							R.string.apkdownloader_connect_error);
					break;
				case -3:
					szMsg = this.owner.activity.getResources().getString(
							R.string.apkdownloader_connect_error);
					break;
				case -2:
					szMsg = this.owner.activity.getResources().getString(
							R.string.apkdownloader_memory_error);
					break;
				case -1:
					szMsg = this.owner.activity.getResources().getString(
							R.string.apkdownloader_nosdcard_error);
			}

			// Matches only -1 through -4.
			if ((msg.what < 0) && (-5 < msg.what)) {
				if (this.owner.progressDialog != null) {
					this.owner.progressDialog.dismiss();
				}
				if ((this.owner.activity instanceof KActivity)) {
					// During a forced update, the error text is replaced by the
					// background-download message.
					if (AppUtils.getApp().getUserInfo().isForceUpdate()) {
						szMsg = this.owner.activity.getResources()
								.getString(R.string.apkdownloader_background);
					} else {
						AppUtils.getApp().getUserInfo()
								.setForceUpdate(false);
					}
					((KActivity) this.owner.activity).showConfirmDialog(szMsg,
							"", "");
				}
			}
		} else {
			((KActivity) this.owner.activity).showConfirmDialog(
					this.owner.activity.getResources().getString(
							R.string.apkdownloader_background), "", "");
		}
		super.handleMessage(msg);
	}
}
