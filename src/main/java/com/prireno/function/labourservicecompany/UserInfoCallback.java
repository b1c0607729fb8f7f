package com.prireno.function.labourservicecompany;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends ApiResponseHandler {
	final LabourServirceMainActivity activity;

	UserInfoCallback(LabourServirceMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		// The cached user info takes the server's values, then the header is filled from it again.
		if(response.has("list")) {
			JSONArray listArray = response.getJSONArray("list");
			for(int i = 0; i < listArray.length(); i++) {
				AppUtils.getApp().getUserInfo().updateFromJson(listArray.getJSONObject(i));
			}
		}
		activity.showUserInfo();
	}
}
