/*
 * Fills the login screen's banner data from a server reply and then asks the screen to show the
 * ads. Each parsed Banner goes into popupItems, which is used later to resolve taps, and its image
 * path goes into bannerList, so both grow in the same order.
 */
package com.prireno.user;

import android.content.Context;

import com.prireno.common.model.entity.Banner;
import com.prireno.http.LoadingResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerListCallback extends LoadingResponseHandler {
    final ActivityLogin login;

    BannerListCallback(ActivityLogin login, Context context) {
        super(context);
        this.login = login;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            // bannerList is created on first use and emptied on each reply, so it holds only the
            // paths from this response.
            if (this.login.bannerList == null) {
                this.login.bannerList = new ArrayList();
            }

            this.login.bannerList.clear();
            JSONArray list = response.getJSONArray("list");

            for (int i = 0; i < list.length(); ++i) {
                JSONObject item = list.getJSONObject(i);
                Banner banner = new Banner();
                banner.parseFromJson(item);
                this.login.popupItems.add(banner);
                this.login.bannerList.add(banner.path);
            }
        }

        // Runs even when the reply has no list, so the ads are shown and bannerLoadPending is
        // cleared in both cases.
        this.login.showAds();
        this.login.bannerLoadPending = false;
    }
}
