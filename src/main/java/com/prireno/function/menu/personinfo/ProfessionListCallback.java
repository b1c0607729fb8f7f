/*
 * Fills PersonInfoAct's profession name list and OptionItem list from a data-dictionary response,
 * index for index. It then clears the static flag so that onResume stops refetching.
 */
package com.prireno.function.menu.personinfo;

import android.content.Context;

import com.prireno.common.model.entity.OptionItem;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfessionListCallback extends LoadingResponseHandler {
	final PersonInfoAct activity;
	ProfessionListCallback(PersonInfoAct act, Context context) {
		super(context);
		activity = act;
	}
	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		// Without a list key nothing changes and the next onResume tries again. An empty list
		// still clears the flag and leaves both lists empty.
		if (response.has("list")) {
			activity.professionList.clear();
			activity.professionEntities.clear();
			JSONArray data = response.getJSONArray("list");
			JSONObject info = null;
			for (int i = 0; i < data.length(); i++) {
				info = data.getJSONObject(i);
				OptionItem item = new OptionItem();
				item.parseFromJson(info);
				activity.professionList.add(item.description);
				activity.professionEntities.add(item);
			}
			PersonInfoAct.loadProfessionOnResume = false;
		}
	}
}
