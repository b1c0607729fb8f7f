package com.prireno.function.labourservicecompany;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoCallback extends ApiResponseHandler {
	final LabourServirceMainActivity activity;

	AccountInfoCallback(LabourServirceMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {

		RefundInfo refundInfo = new RefundInfo();
		if(response.has("list")) {
			JSONArray listArray = response.getJSONArray("list");
			for(int i = 0; i < listArray.length(); i++) {
				JSONObject json = listArray.getJSONObject(i);
				refundInfo.parseFromJson(json);
			}

			activity.phoneText.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
			activity.nameText.setText(AppUtils.getApp().getUserInfo().realName);
		}

		activity.showAdBanner = false;
	}
}
