package com.prireno.function.worker;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  同步用户信息Callback
 */
class UserSyncCallback extends ApiResponseHandler {
	final WorkerMainActivity activity;
	
	UserSyncCallback(WorkerMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) throws JSONException {
		// The cached user info takes the server's values, then the panel is filled from it again.
		if (obj.has("list")) {
			JSONArray jsonArray = obj.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				AppUtils.getApp().getUserInfo().updateFromJson(jsonArray.getJSONObject(i));
			}
		}
		activity.showUserInfo();
	}
}
