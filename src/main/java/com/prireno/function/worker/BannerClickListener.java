/*
 * Reacts to a tap on a banner in the main screen's gallery. The position indexes bannerItems,
 * which WorkerInfoCallback fills in step with the gallery's image URLs. Closed banners are
 * ignored. A wifi banner also turns Wi-Fi on and records the current SSID before the banner opens
 * in the web view.
 */
package com.prireno.function.worker;

import android.os.Bundle;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.Banner;
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.component.advertisment.AdClickListener;

/**
 *  向导页点击处理器
 */
class BannerClickListener implements AdClickListener {
	final WorkerMainActivity activity;
	
	BannerClickListener(WorkerMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onAdClick(int position) {
		Banner banner = activity.bannerItems.get(position);
		//没有链接
		if (!banner.isOpen) {
			return;
		}
		
		Bundle bundle = new Bundle();
		//如果链接为wifi，则连接wifi
		if (banner.bannerType.equalsIgnoreCase("wifi")) {
			// Site Wi-Fi info is attached only when a non-empty SSID came in the banner reply's
			// other object.
			if (activity.wifiInfo != null && !TextUtils.isEmpty(activity.wifiInfo.ssid)) {
				bundle.putSerializable("entity_wifi", activity.wifiInfo);
			}
			
			activity.uploadHelper = WifiUtils.getInstance();
			activity.uploadHelper.init(activity.activity);
			// If Wi-Fi cannot be enabled, the web page is not opened at all.
			if (!activity.uploadHelper.enableWifi()) {
				activity.showToast(R.string.cannot_access_wifi);
				return;
			}
			// onResume later calls connectBySsid with this SSID and clears both fields once that
			// succeeds.
			activity.uploadPath = activity.uploadHelper.getCurrentSsid();
		} 
		
		bundle.putSerializable("entity", banner);
	    activity.openActivityWithBundle(LPWebView.class, "bundle", bundle);
	}
}
