/*
 * Handles the account-info answer. Each entry of "list" is parsed as a RefundInfo, which stores
 * its amounts on the app's shared user info. The balance and loan views are then filled from that
 * user info, not from the parsed objects.
 */
package com.prireno.function.teamleader;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息Callback
 */
class InfoCallback extends ApiResponseHandler {
	final TeamLeaderMainActivity activity;

	InfoCallback(TeamLeaderMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Parsing a RefundInfo stores its amounts on the user info; balance and loan limit are shown
	 * again from it.
	 */
	@Override
	public void onSuccess(JSONObject object) throws JSONException {
		if (object.has("list")) {
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				new RefundInfo().parseFromJson(array.getJSONObject(i));
			}
			activity.balanceView.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
			activity.accLoanView.setText(AppUtils.getApp().getUserInfo().accLoanValid);
		}
		// Cleared even when the answer has no "list", in which case both views keep their old
		// text.
		activity.needAccountRefresh = false;
	}
}
