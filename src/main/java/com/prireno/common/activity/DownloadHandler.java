/*
 * Handles downloads started from the web view. It picks a file name and hands the URL to
 * ApkDownloader. If external storage is not mounted, it shows a toast and stops. In map mode it
 * always saves under a fixed spreadsheet name. Otherwise it maps the mime type to a file extension
 * and skips the download when no extension matches.
 */
package com.prireno.common.activity;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.prireno.common.ApkDownloader;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.LogUtils;

/**
 * WebView 下载监听,按 mimetype 决定保存的文件扩展名
 */
class DownloadHandler implements DownloadListener {

	final LPWebView webView;

	DownloadHandler(final LPWebView webView2) {
		this.webView = webView2;
	}

	@Override
	public void onDownloadStart(String durl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			AppUtils.getApp().showToast("检测不到SD储存卡!");
			return;
		}
		LogUtils.debug("mimetype==" + mimetype);
		if (webView.isMapInto) {// 下载工作时间表
			String type = "工作时间表.xls";
			new ApkDownloader(webView, durl).download("下载工作时间表", type);
		} else if (mimetype != null) {
			String type = "";
			// The checks run in order and use substring matching, so the first hit wins. For
			// example, image/gif contains image and becomes .jpg, and text/html matches html
			// before text is tried.
			if (mimetype.contains("image")) {
				type = ".jpg";
			} else if (mimetype.contains("html")) {
				type = ".html";
			} else if (mimetype.contains("text")) {
				type = ".txt";
			} else if (mimetype.contains("rtf")) {
				type = ".rtf";
			} else if (mimetype.contains("gif")) {
				type = ".gif";
			} else if (mimetype.contains("audio")) {
				type = ".au";
			} else if (mimetype.contains("video")) {
				type = ".avi";
			} else if (mimetype.contains("x-gzip")) {
				type = ".gz";
			} else if (mimetype.contains("x-zip-compressed")) {
				type = ".zip";
			} else if (mimetype.contains("x-tar")) {
				type = ".tar";
			} else if (mimetype.contains("application/vnd.android.package-archive")) {
				type = ".apk";
			}
			// A null mime type, or one that matches no branch, leaves type empty, so no download
			// is started.
			if (!TextUtils.isEmpty(type)) {
				// The name is the current time in the yyyyMMddhhmmss pattern, where hh is the
				// 12-hour clock, followed by the chosen extension.
				String apkname = DateUtils.formatNow("yyyyMMddhhmmss") + type;
				new ApkDownloader(webView, durl).download("下载进度", apkname);
			}
		}
	}

}
