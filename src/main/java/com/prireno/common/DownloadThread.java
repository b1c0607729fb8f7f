/*
 * Runs the HTTP download for ApkDownloader and reports each step through postState. An unknown or
 * zero content length, missing storage, too little free space and a non-200 response post -4, -1,
 * -2 and -3. Otherwise the body is streamed into the prireno_download folder, posting 0 at the
 * start, 1 per chunk and 2 at the end; any exception posts -4.
 */
package com.prireno.common;

import android.text.TextUtils;

import com.prireno.common.activity.LPWebView;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.StorageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
	final ApkDownloader owner;
	private final String fileName;

	DownloadThread(ApkDownloader owner, String name) {
		this.owner = owner;
		this.fileName = name;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(this.owner.downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(0);
			conn.connect();
			is = conn.getInputStream();
			this.owner.fileSize = conn.getContentLength();
			// getContentLength returns -1 when the server sends no length, and the progress
			// percentage needs a positive size.
			if (this.owner.fileSize < 1) {
				this.owner.postState(-4);
				return;
			}
			String sdPath;
			File file;
			if (!StorageUtils.isSdCardMounted()) {
				sdPath = StorageUtils.getRootPath();
			} else {
				sdPath = StorageUtils.getSdCardPath();
			}

			// Posts -1 only when no path is available and no SD card is mounted.
			if (TextUtils.isEmpty(sdPath) && !StorageUtils.isSdCardMounted()) {
				this.owner.postState(-1);
				return;
			}
			file = new File(sdPath);
			if (!file.exists()) {
				file.mkdir();
			}

			// The folder name is joined by plain concatenation, so sdPath must end with a
			// separator for the folder to sit inside it.
			File f = new File(sdPath + "prireno_download");
			if (!f.exists()) {
				f.mkdir();
			}
			LogUtils.debug("SDCardUtils.getFreeBytes(sdPath)=="
					+ StorageUtils.getAvailableSpace(sdPath));
			LogUtils.debug("fileSize==" + this.owner.fileSize);
			if (StorageUtils.getAvailableSpace(sdPath) < this.owner.fileSize) {
				this.owner.postState(-2);
				return;
			}

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				File fileName = new File(sdPath + "prireno_download",
						this.fileName);
				fos = new FileOutputStream(fileName);

				byte[] bytes = new byte[1024];
				int numRead = -1;
				this.owner.downloadedSize = 0;
				this.owner.postState(0);

				// Reads 1 KB at a time and posts a state for each read, so a 1 MB file sends about
				// 1024 progress messages.
				while ((numRead = is.read(bytes)) != -1) {
					fos.write(bytes, 0, numRead);
					ApkDownloader localApkDownloader = this.owner;
					localApkDownloader.downloadedSize += numRead;
					this.owner.postState(1);
				}
				is.close();
				fos.close();
				this.owner.postState(2);
				// Installs only a file whose path contains ".apk", and not when the screen is an
				// LPWebView.
				if (!(this.owner.activity instanceof LPWebView)
						&& fileName.getAbsolutePath().contains(".apk")) {
					this.owner.installApk(fileName);
					return;
				}
				if (fileName.getAbsolutePath().contains(".xls"))
					;
			} else {
				this.owner.postState(-3);
				return;
			}
		} catch (Exception e) {
			this.owner.postState(-4);
			e.printStackTrace();
		} finally {
			// Closing a stream again after the explicit close does no harm, and closeQuietly drops
			// any IOException so cleanup cannot replace the state already posted.
			closeQuietly(is);
			closeQuietly(fos);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
