/*
 * Page-loading callbacks for LPWebView. A failed load shows the error view and stores the failing
 * URL for a later reload. In Wi-Fi mode it also posts message 257 after ten seconds. Link clicks
 * record the URL and show a loading indicator; http and https links load in place, and other
 * schemes go to the system.
 */
package com.prireno.common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;

/**
 * WebViewClient
 */
class WebClient extends WebViewClient {

	final LPWebView webView;

	WebClient(final LPWebView lpWebView) {
		this.webView = lpWebView;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// An SSL error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		LogUtils.error("加载失败的结果:" + description);
		webView.showErrorView();
		// WebViewHandler's message 256 reloads from this url field.
		webView.url = failingUrl; // 记录失败的地址以便重新加载
		if (webView.isWifiMode) {
			webView.postDelayedMessage(257, 10 * 1000);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.info("shouldOverrideUrlLoading=-----------" + url);
		webView.url = url;
		AppUtils.showLoading(webView, 8 * 1000);
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
		} else {
			// 其他协议交给系统处理
			try {
				// about:blank returns false so the WebView loads it itself. A scheme with no
				// matching activity also returns false, after the exception is printed.
				if (url.equalsIgnoreCase("about:blank")) {
					return false;
				} else {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					webView.startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				return false;
			}
		}
		// Returning true tells the WebView this URL was handled here.
		return true;
	}
}
