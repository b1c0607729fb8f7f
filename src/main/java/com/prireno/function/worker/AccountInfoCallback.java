/*
 * Handles the account-info reply requested by loadAccountInfo. When the reply has a list, each
 * entry is parsed and the two wallet labels are refilled. The account reload flag is then cleared.
 */
package com.prireno.function.worker;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  账户信息Callback
 */
class AccountInfoCallback extends ApiResponseHandler {
	
	final WorkerMainActivity activity;
	
	AccountInfoCallback(WorkerMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject content) throws JSONException {
        RefundInfo info = new RefundInfo();
        if (content.has("list")) {
			JSONArray jsonArray = content.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonTemp = jsonArray.getJSONObject(i);
				info.parseFromJson(jsonTemp);
			}
			// The labels take their text from the app-wide user info, not from the parsed entries;
			// rankText shows totalMoney, as it does in showUserInfo.
			activity.rankText.setText(AppUtils.getApp().getUserInfo().totalMoney);
			activity.moneyText.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
        }
        
        // Cleared even when the reply has no list, so onResume stops requesting account info
        // either way.
        activity.needAccountSearch = false;
	}
}
