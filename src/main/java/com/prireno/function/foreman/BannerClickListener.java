/*
 * Handles a tap on an ad banner of ForemanMainActivity. The tapped position indexes
 * activity.cachedItems, and banners whose isOpen is false are ignored. Any other banner is put in
 * a bundle as "entity" and opened in LPWebView. A Wi-Fi banner is handled first: the project
 * entity is added when it has a non-empty ssid, and the WifiUtils instance stored in
 * activity.cacheHelper turns Wi-Fi on.
 */
package com.prireno.function.foreman;

import android.os.Bundle;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.Banner;
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.component.advertisment.AdClickListener;

/**
 * Opens a tapped banner in LPWebView. A Wi-Fi banner first turns Wi-Fi on and remembers the
 * current network, which onResume reconnects to.
 */
class BannerClickListener implements AdClickListener {
    final ForemanMainActivity activity;

    BannerClickListener(ForemanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(int position) {
        Banner banner = (Banner) activity.cachedItems.get(position);
        if (!banner.isOpen) {
            return;
        }
        Bundle bundle = new Bundle();
        // The comparison ignores case, so "WIFI" and "WiFi" also match; bannerType must not be
        // null here.
        if (banner.bannerType.equalsIgnoreCase("wifi")) {
            if (activity.projectEntity != null && !TextUtils.isEmpty(activity.projectEntity.ssid)) {
                bundle.putSerializable("entity_wifi", activity.projectEntity);
            }
            activity.cacheHelper = WifiUtils.getInstance();
            activity.cacheHelper.init(activity.activity);
            // If Wi-Fi cannot be enabled, a toast shows and LPWebView is not opened, and cacheKey
            // keeps its earlier value.
            if (!activity.cacheHelper.enableWifi()) {
                activity.showToast(R.string.network_open_fail);
                return;
            }
            activity.cacheKey = activity.cacheHelper.getCurrentSsid();
        }
        bundle.putSerializable("entity", banner);
        activity.openActivityWithBundle(LPWebView.class, "bundle", bundle);
    }
}
