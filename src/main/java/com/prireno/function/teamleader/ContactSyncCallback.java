package com.prireno.function.teamleader;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步用户信息Callback
 */
class ContactSyncCallback extends ApiResponseHandler {
	final TeamLeaderMainActivity activity;

	ContactSyncCallback(TeamLeaderMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * The cached user info takes the server's values, then the screen is filled from it again.
	 */
	@Override
	public void onSuccess(JSONObject object) throws JSONException {
		if (object.has("list")) {
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				AppUtils.getApp().getUserInfo().updateFromJson(array.getJSONObject(i));
			}
		}
		activity.showUserInfo();
	}
}
