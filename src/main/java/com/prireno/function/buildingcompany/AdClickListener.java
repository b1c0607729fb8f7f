/*
 * Handles a tap on a banner in BuildingMainActivity's ad gallery. It finds the Banner at the
 * tapped position and, if the banner is open, passes it in a Bundle to LPWebView. For a "wifi"
 * banner it also attaches the recommended WifiEntity and tries to turn Wi-Fi on. It saves the
 * current SSID so the activity's onResume can reconnect. If Wi-Fi cannot be enabled, it shows a
 * toast and opens nothing.
 */
package com.prireno.function.buildingcompany;

import android.os.Bundle;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.Banner;
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.component.advertisment.OnAdClickListener;

class AdClickListener implements OnAdClickListener {

	final BuildingMainActivity activity;

	AdClickListener(BuildingMainActivity act) {
		activity = act;
	}

	@Override
	public void onAdClick(int position) {
		// The position indexes adEntities, which UserTypeBannerCallback fills in the same order as
		// the URL list given to the gallery.
		Banner entity = (Banner) activity.adEntities.get(position);
		if (entity.isOpen) {
			final Bundle bundle = new Bundle();
			if (entity.bannerType.equalsIgnoreCase("wifi")) {
				// 携带WiFi信息
				if (activity.wifiInfo != null
						&& !TextUtils.isEmpty(activity.wifiInfo.ssid)) {
					bundle.putSerializable("entity_wifi", activity.wifiInfo);
				}
				// 尝试打开wifi以供后续操作
				activity.wifiHelper = WifiUtils.getInstance();
				activity.wifiHelper.init(activity.activity);
				if (!activity.wifiHelper.enableWifi()) {
					activity.showToast(R.string.network_open_fail);
					return;
				} else
					activity.wifiSsid = activity.wifiHelper.getCurrentSsid();
			}
			bundle.putSerializable("entity", entity);
			activity.openActivityWithBundle(LPWebView.class, "bundle", bundle);
		}
	}
}
