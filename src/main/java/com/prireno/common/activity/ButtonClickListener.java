/*
 * Retries loading the web page on click. In Wi-Fi mode it posts message 257 after a 5000 ms delay;
 * otherwise it posts message 256 with no delay, which WebViewHandler turns into a reload.
 */
package com.prireno.common.activity;

import android.view.View;

/**
 * 重新刷新 WebView
 */
class ButtonClickListener implements View.OnClickListener {

	final LPWebView webView;

	ButtonClickListener(LPWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onClick(View v) {
		if (webView.isWifiMode) {
			webView.postDelayedMessage(257, 5000);
		} else {
			webView.postDelayedMessage(256, 0);
		}
	}
}
