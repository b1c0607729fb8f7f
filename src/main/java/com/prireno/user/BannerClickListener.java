/*
 * Opens a banner's link in the in-app web view when the login screen's ad carousel reports a tap,
 * but only if that banner is marked open.
 */
package com.prireno.user;

import android.content.Intent;

import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.Banner;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.component.advertisment.AdClickListener;

class BannerClickListener implements AdClickListener {
    final ActivityLogin login;

    BannerClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onAdClick(int index) {
        LogUtils.log("curIndex===" + index);
        // The reported index is used directly on popupItems, so it must match the order in which
        // banners were added there.
        Banner banner = (Banner) this.login.popupItems.get(index);
        // A banner with isOpen false ignores the tap.
        if (banner.isOpen) {
            Intent intent = new Intent(this.login, LPWebView.class);
            intent.putExtra("url", banner.url);
            this.login.startActivity(intent);
        }

    }
}
