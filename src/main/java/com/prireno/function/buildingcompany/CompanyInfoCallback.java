/*
 * Handles the account reply for BuildingMainActivity. Each entry in "list" is parsed as a
 * RefundInfo, and the total and withdrawable amounts are then read back from the app's user info
 * into the activity's two money views. needAccountSearch is cleared whether or not the reply has a
 * list.
 */
package com.prireno.function.buildingcompany;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业帐户信息Callback
 */
class CompanyInfoCallback extends ApiResponseHandler {
	final BuildingMainActivity activity;

	CompanyInfoCallback(BuildingMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		// Parsing a RefundInfo stores its amounts on the user info, which the two money views
		// then show.
		if (json.has("list")) {
			final JSONArray accounts = json.getJSONArray("list");
			for (int i = 0; i < accounts.length(); i++) {
				new RefundInfo().parseFromJson(accounts.getJSONObject(i));
			}
			activity.phoneView.setText(AppUtils.getApp().getUserInfo().totalMoney);
			activity.withdrawView.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
		}
		activity.needAccountSearch = false;
	}
}
