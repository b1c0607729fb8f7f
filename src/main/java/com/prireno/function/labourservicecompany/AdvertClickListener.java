package com.prireno.function.labourservicecompany;

import android.os.Bundle;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.Banner;
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.component.advertisment.AdClickListener;

class AdvertClickListener implements AdClickListener {
	final LabourServirceMainActivity activity;

	AdvertClickListener(LabourServirceMainActivity act) {
		activity = act;
	}

	@Override
	public void onAdClick(int position) {

		Banner banner = (Banner)activity.projectList.get(position);
		if(banner.isOpen) {
			Bundle bundle = new Bundle();
			if(banner.bannerType.equalsIgnoreCase("wifi")) {
				if(activity.bannerData != null && TextUtils.isEmpty(activity.bannerData.ssid) == false) {
					bundle.putSerializable("entity_wifi", activity.bannerData);
				}

				//处理快速连接
				activity.cachedUser = WifiUtils.getInstance();
				activity.cachedUser.init(activity.activity);
				if(activity.cachedUser.enableWifi()) {
					activity.cachedUserKey = activity.cachedUser.getCurrentSsid();
				} else {
					activity.showToast(R.string.wifi_can_not_open);
					return;
				}
			}

			bundle.putSerializable("entity", banner);
			activity.openActivityWithBundle(LPWebView.class, "bundle", bundle);
		}
	}
}
