package com.prireno.function.buildingcompany;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步用户数据Callback
 */
class UserInfoSyncCallback extends ApiResponseHandler {
	final BuildingMainActivity activity;

	UserInfoSyncCallback(BuildingMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		// The cached user info takes the server's values, then the header is filled from it again.
		if (json.has("list")) {
			final JSONArray users = json.getJSONArray("list");
			for (int i = 0; i < users.length(); i++) {
				AppUtils.getApp().getUserInfo().updateFromJson(users.getJSONObject(i));
			}
		}
		activity.showUserInfo();
	}
}
