/*
 * Handles ForemanMainActivity's banner reply. The entries in "list" become Banner objects in
 * cachedItems and their paths in bannerList; both lists are cleared first, so the same index
 * refers to the same banner. An "other" object is parsed into projectEntity, which is created on
 * first use. needBanner is cleared and showBanner is called after every reply that reaches
 * onSuccess.
 */
package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.common.model.entity.Banner;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.http.LoadingResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the banner URLs and, at the same positions, the banners a tap opens.
 */
class BannerCallback extends LoadingResponseHandler {
    final ForemanMainActivity activity;

    BannerCallback(ForemanMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        // A reply without "list" keeps the previous banners.
        if (obj.has("list")) {
            // Only bannerList is created on demand; cachedItems must already exist.
            if (activity.bannerList == null) {
                activity.bannerList = new ArrayList();
            }
            activity.bannerList.clear();
            activity.cachedItems.clear();
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                Banner banner = new Banner();
                banner.parseFromJson(array.getJSONObject(i));
                activity.cachedItems.add(banner);
                // Added in the same step as the Banner, so a banner's path and object share one
                // index.
                activity.bannerList.add(banner.path);
            }
        }
        if (obj.has("other")) {
            if (activity.projectEntity == null) {
                activity.projectEntity = new WifiEntity();
            }
            activity.projectEntity.parseFromJson(obj.getJSONObject("other"));
        }
        activity.needBanner = false;
        activity.showBanner();
    }
}
