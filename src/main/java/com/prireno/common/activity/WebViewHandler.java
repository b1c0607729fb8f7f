/*
 * Handles LPWebView messages. Message 256 reloads the stored url if the inner web view exists, 257
 * calls retryWifiConnect, 258 finishes the activity, and any other code is ignored.
 */
package com.prireno.common.activity;

import android.os.Handler;
import android.os.Message;

/**
 * LPWebView 的消息处理
 */
class WebViewHandler extends Handler {

	final LPWebView webView;

	WebViewHandler(LPWebView webView2) {
		this.webView = webView2;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 256: // 重新加载页面
			if (webView.webView != null) {
				webView.webView.loadUrl(webView.url);
			}
			break;
		case 257:
			webView.retryWifiConnect();
			break;
		case 258: // 关闭页面
			webView.finish();
			break;
		default:
			break;
		}
	}

}
