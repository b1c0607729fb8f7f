/*
 * Shows a web page in a WebView, optionally after joining a Wi-Fi network described by a banner.
 * onCreate resolves and normalises the URL from the intent, then either loads it or, in Wi-Fi
 * mode, starts connecting and schedules message 256 on a WebViewHandler. retryWifiConnect and
 * onConnectFailed schedule further messages. cleanup, run from onDestroy, removes the added
 * network, drops pending messages and destroys the WebView.
 */
package com.prireno.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.R;
import com.prireno.common.model.entity.Banner;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.WifiUtils;

public class LPWebView extends Activity implements OnFinishListener {

	private LinearLayout webContainer;
	private LinearLayout errorLayout;
	private Button retryButton;

	String url = "";
	private Banner entity = null;
	private WifiEntity wifiEntity = null;
	WebView webView = null;
	boolean isMapInto = false;
	private WifiUtils wifiHelper = null;
	private int retryCount = 0;
	/**
	 * The counter is incremented before this check, so at most 20 reconnect attempts run.
	 */
	final private int maxRetry = 20;
	boolean showingError = false;
	boolean isWifiMode = false;

	private Handler handler = new WebViewHandler(this);

	/**
	 * Shows an 8-second loading indicator and schedules the message, unless cleanup has already
	 * nulled the handler.
	 */
	final synchronized void postDelayedMessage(int what, int delayMillis) {
		try {
			AppUtils.showLoading(this, 8000);
			if (handler != null) {
				handler.sendEmptyMessageDelayed(what, delayMillis);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reuses a saved configuration for the SSID when one exists, otherwise connects with the
	 * stored password. It then schedules another 256 check five seconds later.
	 */
	final void retryWifiConnect() {
		retryCount++;
		if (retryCount > maxRetry || wifiHelper == null || wifiEntity == null)
			return;
		wifiHelper.enableWifi();
		WifiConfiguration mWifiConfiguration = wifiHelper
				.findConfiguration(wifiEntity.ssid);
		if (mWifiConfiguration == null) {
			wifiHelper.connect(wifiEntity.ssid,
					wifiEntity.password, 19);
		} else {
			wifiHelper.connectNetwork(mWifiConfiguration.networkId);
		}
		postDelayedMessage(256, 5000);
	}

	private void onConnectFailed() {
		AppUtils.showLoading(this, 3000);
		disconnectWifi();
		postDelayedMessage(258, 2000);
	}

	/**
	 * The handler is cleared before the WebView is detached and destroyed, so no pending message
	 * runs after destroy.
	 */
	private void cleanup() {
		disconnectWifi();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		AppUtils.hideLoading();
		webContainer.removeView(webView);
		webView.destroy();
	}

	/**
	 * wifiEntity is nulled afterwards, so a later call, such as onDestroy after onConnectFailed,
	 * does nothing.
	 */
	private void disconnectWifi() {
		if (wifiHelper != null && wifiEntity != null) {
			wifiHelper.enableWifi();
			LogUtils.log("wifiUtils_.getConnectedSSID()=" + wifiHelper.getCurrentSsid());
			LogUtils.log("wifiEntity_.netlyqname=" + wifiEntity.ssid);
			WifiConfiguration wifiConf = wifiHelper
					.findConfiguration(wifiEntity.ssid);
			if (wifiConf != null) {
				wifiHelper.getWifiManager().removeNetwork(
						wifiConf.networkId);
			}
			wifiEntity = null;
		}
	}

	protected void showErrorView() {
		if (webView != null){
			webView.setVisibility(View.GONE);
		}
		if (errorLayout != null){
			errorLayout.setVisibility(View.VISIBLE);
		}
		showingError = true;
	}

	protected void hideErrorView() {
		if (webView != null){
			webView.setVisibility(View.VISIBLE);
		}
		if (errorLayout != null){
			errorLayout.setVisibility(View.GONE);
		}
		showingError = false;
	}

	@Override
	public void onFinished() {
		onConnectFailed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		AppUtils.getApp().addActivity(this);
		AppUtils.showLoading(this, 10000);
		
		webContainer = (LinearLayout) findViewById(R.id.web_container);
		webView = (WebView) findViewById(R.id.webView);
		errorLayout = (LinearLayout) findViewById(R.id.linear_error_layer1);
		retryButton = (Button) findViewById(R.id.Retry);

		Intent iis = getIntent();
		url = iis.getStringExtra("url");
		// The url extra is used first. Next come a bundled Banner's url and Wi-Fi entity, then the
		// bundle's url and isMapInto flag. With no bundle, a fixed default address is used.
		if (TextUtils.isEmpty(url)) {
			Bundle bundle = iis.getBundleExtra("bundle");
			if (bundle != null) {
				entity = (Banner) bundle.getSerializable("entity");
				if (entity != null) {
					url = entity.url;
					wifiEntity = ((WifiEntity) bundle
							.getSerializable("entity_wifi"));
				} else {
					url = bundle.getString("url");
					isMapInto = bundle.getBoolean("isMapInto", false);
				}
			} else {
				url = "http://www.baidu.com";
			}
		}

		if (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}

		if (entity != null
				&& entity.bannerType.equalsIgnoreCase("wifi")
				&& wifiEntity != null) {
			isWifiMode = true;
		}

		webView.getSettings().setJavaScriptEnabled(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		webView.setScrollbarFadingEnabled(true);
		webView.setWebViewClient(new WebClient(this));
		webView.setWebChromeClient(new ChromeClient(this));
		webView.setDownloadListener(new DownloadHandler(this));
		retryButton.setOnClickListener(new ButtonClickListener(this));

		// In Wi-Fi mode the page is not loaded here. A first connect is attempted and a check is
		// scheduled, and if Wi-Fi cannot be enabled the screen closes with a toast.
		if (isWifiMode) {
			wifiHelper = WifiUtils.getInstance();
			wifiHelper.init(this);
			if (wifiHelper.enableWifi()) {
				LogUtils
						.debug("isConnected="
								+ wifiHelper.connect(
										wifiEntity.ssid,
										wifiEntity.password, 19));
				postDelayedMessage(256, 5000);
			} else {
				AppUtils.getApp().showToast(
						R.string.connect_wifi_error);
				finish();
			}
		} else {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cleanup();
	}

	// 监听back事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history. At the start of history it removes the network and
		// schedules 258, then passes the key to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				onConnectFailed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
