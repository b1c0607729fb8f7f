/*
 * Parses the banner reply started by BuildingMainActivity.loadBanner and writes the results
 * straight into the activity's fields. It then marks banners as loaded and shows the gallery.
 */
package com.prireno.function.buildingcompany;

import android.content.Context;

import com.prireno.common.model.entity.Banner;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.http.LoadingResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserTypeBannerCallback extends LoadingResponseHandler {
	final BuildingMainActivity activity;

	public UserTypeBannerCallback(BuildingMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		// 解析广告列表
		if (json.has("list")) {
			// bannerUrls is created on the first reply. Both lists are then cleared and refilled
			// in step, so index i in the gallery matches adEntities index i. A reply without
			// "list" keeps the previous banners.
			if (activity.bannerUrls == null) {
				activity.bannerUrls = new ArrayList();
			}
			activity.bannerUrls.clear();
			activity.adEntities.clear();
			final JSONArray banners = json.getJSONArray("list");
			int bSize = banners.length();
			for (int i = 0; i < bSize; i++) {
				final JSONObject item = banners.getJSONObject(i);
				Banner entity = new Banner();
				entity.parseFromJson(item);
				activity.adEntities.add(entity);
				activity.bannerUrls.add(entity.path);
			}
		}

		// 解析推荐Wifi信息
		if (json.has("other")) {
			final JSONObject ssid = json.getJSONObject("other");
			// The same WifiEntity is reused and overwritten by each reply that has "other".
			if (activity.wifiInfo == null) {
				activity.wifiInfo = new WifiEntity();
			}
			activity.wifiInfo.parseFromJson(ssid);
		}

		// Runs for every successful reply, even one without "list"; showAdGallery itself skips an
		// empty URL list.
		activity.needBannerLoad = false;
		activity.showAdGallery();
	}
}
