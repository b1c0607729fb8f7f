/*
 * Shows the About screen: app version, a service hotline, and links to the official site and Weibo
 * that open in an in-app web view, using URLs looked up by key in sysConfigs. Each resume posts a
 * version-check request and an info-URL request for as long as needVersionCheck and needInfoUrl
 * stay true. Tapping update or the hotline sets one pending flag and opens a confirm dialog.
 * hideDialog then acts on that flag, either downloading the APK from versionInfo.downloadUrl or
 * dialing the shown number.
 */
package com.prireno.function.menu.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.ApkDownloader;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.SysConfig;
import com.prireno.common.model.entity.VersionInfo;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

// 关于我们
public class AboutUsActivity extends KActivity implements View.OnClickListener {

	TextView versionText;
	private LinearLayout updateLayout;
	private LinearLayout phoneLayout;
	private TextView officialUrlText;
	private TextView networkText;
	private TextView weiboText;
	private TextView phoneText;
	VersionInfo versionInfo = new VersionInfo();
	Integer versionCode;
	boolean needVersionCheck;
	private boolean updatePending;
	private boolean callPending;
	boolean needInfoUrl;
	/**
	 * Raw list, so each lookup casts its entries to SysConfig; it starts empty, so a link tapped
	 * before it is filled gets the maintenance toast.
	 */
	List sysConfigs = new ArrayList<SysConfig>();

	/**
	 * Linear scan where the first entry whose configKey equals key wins; an empty key, or no match
	 * at all, falls through to the maintenance toast.
	 */
	private void openUrlByKey(String key) {
		if (!TextUtils.isEmpty(key)) {
			for (int i = 0; i < sysConfigs.size(); ++i) {
				if (((SysConfig) sysConfigs.get(i)).configKey.equals(key)) {
					openActivityWithStringExtra(LPWebView.class, ((SysConfig) sysConfigs.get(i)).configValue, "url");
					return;
				}
			}
		}
		showToastText("网站维护中,敬请期待!");
	}

	/**
	 * Both flags are cleared before either is set, so at most one of update and call is pending
	 * when the dialog closes.
	 */
	private void clearPendingFlags() {
		this.updatePending = false;
		this.callPending = false;
	}

	private void checkUpdateVersion() {
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("systype", "ANDROID");
		// The current versionCode is sent so the response can be compared against it; the
		// comparison itself happens in onClick against versionInfo.latestVersionCode.
		params.addParam("version", this.versionCode);
		HttpHelper.post("front/superworker/SwUpdateVersionAPI/getUpdateVersion.do",
				new UpdateVersionCallback(this), params);
	}

	private void loadInfoUrl() {
		HttpHelper.post("front/superworker/SwInfoConfigAPI/getInfoUrl.do",
				new InfoUrlCallback(this), null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aboutus_act;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		this.needInfoUrl = true;
		// Both flags start true, so the first onResume fires both requests; they are
		// package-private, so classes in this package can switch them off.
		this.needVersionCheck = true;
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(resources.getString(R.string.aboutus));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new AboutUsBackListener(this));

		this.updateLayout = (LinearLayout) findView(R.id.aboutus_updat);
		this.phoneLayout = (LinearLayout) findView(R.id.aboutus_phone_layout);
		this.phoneLayout.setOnClickListener(this);
		this.versionText = (TextView) findView(R.id.aboutus_version);
		this.officialUrlText = (TextView) findView(R.id.aboutus_officialurl);
		this.networkText = (TextView) findView(R.id.aboutus_network);
		this.weiboText = (TextView) findView(R.id.aboutus_weibo);
		this.phoneText = (TextView) findView(R.id.aboutus_phone);
		this.versionCode = AppUtils.getApp().getVersionCode();
		// Falls back to the fixed number "10000000000" when the account's serviceHotline is empty.
		this.phoneText.setText(TextUtils.isEmpty(AppUtils.getApp().getUserInfo().serviceHotline) ? "10000000000"
				: AppUtils.getApp().getUserInfo().serviceHotline);
	}

	@Override
	protected void onViewReady() {
		super.onViewReady();
		this.updateLayout.setOnClickListener(this);
		this.officialUrlText.setOnClickListener(this);
		this.networkText.setOnClickListener(this);
		this.weiboText.setOnClickListener(this);
	}

	@Override
	protected void dismissDialog() {
		super.dismissDialog();
	}

	/**
	 * Update wins over call if both flags were somehow set; with neither set, only the dialog is
	 * hidden.
	 */
	@Override
	protected void hideDialog() {
		super.hideDialog();
		if(updatePending){
			ApkDownloader apkDownloader = new ApkDownloader(activity, this.versionInfo.downloadUrl);
			apkDownloader.download("版本更新", "update.apk");
		}
		else if(callPending){
			// Dials whatever text the hotline field shows, so the fallback number is dialed when
			// serviceHotline was empty.
			callPhone(this.phoneText.getText().toString().trim());
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// Only the two dialog-opening rows reset the flags; link taps leave any earlier pending
		// action as it was.
		if (id == R.id.aboutus_updat || id == R.id.aboutus_phone_layout) {
			this.clearPendingFlags();
		}

		switch (v.getId()) {
		case R.id.aboutus_officialurl:
			this.openUrlByKey("officialurl");
			break;
		case R.id.aboutus_network:
			showToastText("无法连接,请稍后!");
			break;
		case R.id.aboutus_weibo:
			this.openUrlByKey("sinaweibourl");
			break;
		case R.id.aboutus_updat:
			// Update is offered only when the installed code is strictly lower, e.g. 5 < 7 opens
			// the dialog, while 7 vs 7 shows "already latest".
			if (this.versionCode < this.versionInfo.latestVersionCode) {
				this.updatePending = true;
				this.showConfirmDialog("确定要更新此版本?", "取消", "确定");
			} else {
				showToastText("已经是最新版本了!");
			}
			break;
		case R.id.aboutus_phone_layout:
			this.callPending = true;
			this.showConfirmDialog("客服电话\n "
					+ this.phoneText.getText().toString().trim(), "取消",
					"拨打");
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides a loading indicator that may still be showing when the screen closes.
		AppUtils.hideLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so returning to the screen re-posts the
		// requests while the flags remain true.
		if (this.needVersionCheck) {
			this.checkUpdateVersion();
		}
		if (this.needInfoUrl) {
			this.loadInfoUrl();
		}
	}
}
