package com.prireno.function.labourservicecompany;

import android.content.Context;

import com.prireno.common.model.entity.Banner;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.http.LoadingResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainListCallback extends LoadingResponseHandler {
	final LabourServirceMainActivity activity;

	MainListCallback(LabourServirceMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {

		if(response.has("list")) {
			if(activity.bannerList == null) {
				activity.bannerList = new ArrayList<String>();
			}
			activity.bannerList.clear();
			activity.projectList.clear();

			JSONArray bannerArray = response.getJSONArray("list");
			for(int i = 0; i < bannerArray.length(); i++) {
				JSONObject json = bannerArray.getJSONObject(i);
				Banner banner = new Banner();
				banner.parseFromJson(json);
				activity.projectList.add(banner);
				activity.bannerList.add(banner.path);
			}
		}

		if(response.has("other")) {
			JSONObject json = response.getJSONObject("other");
			if(activity.bannerData == null) {
				activity.bannerData = new WifiEntity();
			}
			activity.bannerData.parseFromJson(json);
		}

		activity.needBannerLoad = false;
		activity.showBanner();
	}
}
