/*
 * Loads the living-allowance list. Each "list" entry becomes a ProjectLoan in the activity's items
 * and is marked checked. The activity's existing adapter is then refreshed, and focus and scroll
 * position are set on its list view.
 */
package com.prireno.function.menu.giveout;

import android.content.Context;

import com.prireno.common.model.entity.ProjectLoan;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiveoutLifemoneyListCallback extends LoadingResponseHandler {


	final GiveoutLifemoneyAct lifemoneyAct;

	GiveoutLifemoneyListCallback(GiveoutLifemoneyAct giveoutLifemoneyAct, Context context) {
		super(context);
		this.lifemoneyAct = giveoutLifemoneyAct;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("list")) {
			lifemoneyAct.items.clear();
			JSONArray list = jsonObject.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject json = list.getJSONObject(i);
				ProjectLoan projectLoan = new ProjectLoan();
				projectLoan.parseFromJson(json);
				// hasHid drives the check icon in LifemoneyAdapter, so every freshly loaded row
				// starts checked.
				projectLoan.hasHid=true;
				lifemoneyAct.items.add(projectLoan);
			}
		}
		lifemoneyAct.loading = false;
		// Unlike the record callbacks, no adapter is created here, so the activity must already
		// hold one when this reply arrives; without a "list" key the adapter simply gets the
		// unchanged items.
		lifemoneyAct.adapter.setItems(lifemoneyAct.items);
		lifemoneyAct.listView.setFocusable(true);
		lifemoneyAct.listView.setFocusableInTouchMode(true);
		lifemoneyAct.listView.requestFocus();
		lifemoneyAct.listView.smoothScrollTo(10, 10);
	}
}
