/*
 * Turns a successful banner response into activity state. The "list" array rebuilds bannerUrls and
 * bannerEntities together, and the "other" object fills wifiEntity. It then clears
 * needBannerRefresh so later resumes stop reloading banners, and calls showBanners to start the
 * gallery.
 */
package com.prireno.function.teamleader;

import android.content.Context;

import com.prireno.common.model.entity.Banner;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.http.LoadingResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerResponseHandler extends LoadingResponseHandler{

	final TeamLeaderMainActivity activity;
	
	BannerResponseHandler(TeamLeaderMainActivity activity, Context context) {
		super(context);
		this.activity=activity;
	}


	@Override
	public void onSuccess(JSONObject object) throws JSONException {
		if (object.has("list")) {
			if (activity.bannerUrls == null) {
				activity.bannerUrls = new ArrayList();
			}
			// Both lists are cleared before refilling, so a new response replaces the old banners
			// rather than appending to them; if "list" is absent the previous banners stay.
			activity.bannerUrls.clear();
			// keep entities aligned with the urls shown in the gallery
			activity.bannerEntities.clear();
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject bean = array.getJSONObject(i);
				Banner banner = new Banner();
				banner.parseFromJson(bean);
				activity.bannerEntities.add(banner);
				activity.bannerUrls.add(banner.path);
			}
		}
		if (object.has("other")) {
			JSONObject bean = object.getJSONObject("other");
			// wifiEntity is reused when it already exists, so parseFromJson overwrites it in
			// place.
			if (activity.wifiEntity == null) {
				activity.wifiEntity = new WifiEntity();
			}
			activity.wifiEntity.parseFromJson(bean);
		}
		activity.needBannerRefresh = false;
		activity.showBanners();
	}
}
