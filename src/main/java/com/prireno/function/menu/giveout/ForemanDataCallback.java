/*
 * Refills GiveOutLifemoneyForemanDataAct's groups from the response's "list", parses each element
 * into a WorkerGroup, and expands every group. "total" is shown on its own with "人" appended.
 */
package com.prireno.function.menu.giveout;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the foreman's groups and opens every group.
 */
class ForemanDataCallback extends LoadingResponseHandler {

	final GiveOutLifemoneyForemanDataAct dataAct;

	ForemanDataCallback(GiveOutLifemoneyForemanDataAct act, Context context) {
		super(context);
		this.dataAct = act;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("list")) {
			// Cleared only when "list" is present, so a response without it keeps the groups
			// already shown.
			dataAct.groups.clear();
			JSONArray list = jsonObject.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				WorkerGroup group = new WorkerGroup();
				group.parseFromJson(list.getJSONObject(i));
				dataAct.groups.add(group);
			}
			dataAct.adapter.setGroups(dataAct.groups);
			for (int i = 0; i < dataAct.groups.size(); i++) {
				dataAct.listView.expandGroup(i);
			}
		}
		if (jsonObject.has("total")) {
			// getString also accepts a numeric total, so 12 is shown as "12人".
			dataAct.totalText.setText(jsonObject.getString("total") + "人");
		}
		// Cleared whatever keys arrived, so later resumes do not request again even if "list" was
		// missing.
		dataAct.loading = false;
	}
}
