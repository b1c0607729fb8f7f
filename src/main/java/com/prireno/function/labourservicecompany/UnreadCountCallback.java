package com.prireno.function.labourservicecompany;

import android.content.Context;
import android.view.View;

import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountCallback extends ApiResponseHandler {
	final LabourServirceMainActivity activity;

	UnreadCountCallback(LabourServirceMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		int count = 0;
		if(response.has("total")) {
			count = response.getInt("total");
		}

		activity.messageBadge.setText(count > 99 ? "99+" : count + "");
		if(count > 0) {
			activity.messageBadge.setVisibility(View.VISIBLE);
		} else {
			activity.messageBadge.setVisibility(View.GONE);
		}
	}
}
