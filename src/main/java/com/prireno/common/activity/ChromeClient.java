/*
 * Tracks page-load progress for LPWebView. When a page reaches 100 percent, it hides the loading
 * indicator. If the error view is still showing and the network is available again, it also
 * removes the error view.
 */
package com.prireno.common.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.NetworkUtils;

/**
 * WebChromeClient
 */
class ChromeClient extends WebChromeClient {

	final LPWebView webView;

	ChromeClient(final LPWebView lpWebView) {
		this.webView = lpWebView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		LogUtils.info("=========MyProgressChange=====" + newProgress);
		// Progress values below 100 are only logged and change nothing on screen.
		if (newProgress == 100) {
			AppUtils.hideLoading();
			// 网络已恢复时隐藏错误页
			if (webView.showingError && NetworkUtils.isNetworkAvailable(webView)) {
				webView.hideErrorView();
			}
		}
	}
}
