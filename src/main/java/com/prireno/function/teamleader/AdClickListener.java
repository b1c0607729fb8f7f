/*
 * Handles taps on the main screen's banner gallery. It looks up the Banner at the tapped index in
 * the activity's bannerEntities and, only when that banner is open, opens LPWebView with it in a
 * bundle. For a "wifi" banner it first switches WiFi on and stores the current SSID and WifiUtils
 * on the activity, which onResume later uses to try reconnecting.
 */
package com.prireno.function.teamleader;

import android.os.Bundle;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.Banner;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.component.advertisment.OnAdClickListener;

/**
 * banner 点击监听器
 */
class AdClickListener implements OnAdClickListener{
	
	final TeamLeaderMainActivity activity;
	
	AdClickListener(TeamLeaderMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onAdClick(int pos) {
		// pos indexes bannerEntities, which BannerResponseHandler fills in the same order as the
		// gallery's URL list, so a gallery position maps to its Banner.
		Banner banner = (Banner) activity.bannerEntities.get(pos);
		if (banner.isOpen) {
			Bundle bData = new Bundle();
			if (banner.bannerType.equalsIgnoreCase("wifi")) {
				// The wifi entity goes into the bundle only if it exists and has a non-empty ssid.
				if (activity.wifiEntity != null
						&& !TextUtils.isEmpty(activity.wifiEntity.ssid)) {
					bData.putSerializable("entity_wifi", activity.wifiEntity);
				}
				activity.wifiUtils = WifiUtils.getInstance();
				activity.wifiUtils.init(activity.activity);
				// If WiFi cannot be enabled, a toast is shown and no screen opens.
				if (!activity.wifiUtils.enableWifi()) {
					activity.showToast(R.string.open_wifi_failed);
					return;
				}
				activity.wifiName = activity.wifiUtils.getCurrentSsid();
				LogUtils.debug((new StringBuilder("wifiNameCurrent=====")).append(
						activity.wifiName).toString());
				LogUtils.info((new StringBuilder(
						"wifiUtils_.getConnectedID()===")).append(
						activity.wifiUtils.getCurrentNetworkId()).toString());
			}
			bData.putSerializable("entity", banner);
			activity.openActivityWithBundle(LPWebView.class, "bundle", bData);
		}
	}
}
