/*
 * Response handler that parses every list entry into one shared RefundInfo. It then sets paidText
 * and availableBalance from the cached user's withdrawMoney, not from the parsed entries.
 */
package com.prireno.function.menu.refund;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EarlySettlementLoader extends ApiResponseHandler {

	final EarlySettlementAct activity;

	EarlySettlementLoader(EarlySettlementAct activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		RefundInfo refundInfo = new RefundInfo();
		// Without a list key the activity is left untouched.
		if (json.has("list")) {
			JSONArray array = json.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject arrayInfo = array.getJSONObject(i);
				// Each entry is parsed into the same RefundInfo object, so a later entry
				// overwrites an earlier one.
				refundInfo.parseFromJson(arrayInfo);
			}
			activity.paidText.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
			activity.availableBalance = AppUtils.getApp().getUserInfo().withdrawMoney;
		}
	}

}
