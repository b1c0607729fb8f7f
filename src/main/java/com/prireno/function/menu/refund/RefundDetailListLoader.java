/*
 * Success handler for the refund record request. It replaces the activity's items with the parsed
 * list, toggles the empty view, and hands the list to the adapter.
 */
package com.prireno.function.menu.refund;

import android.content.Context;
import android.view.View;

import com.prireno.common.model.entity.AmountItem;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefundDetailListLoader extends LoadingResponseHandler {

	final RefundDetailAct activity;

	RefundDetailListLoader(RefundDetailAct activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		if (json.has("list")) {
			// Cleared before parsing so a repeated load replaces the list rather than appending to
			// it. An empty array therefore leaves zero items and shows the empty view.
			activity.items.clear();
			JSONArray array = json.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject arrayInfo = array.getJSONObject(i);
				AmountItem itemInfo = new AmountItem();
				itemInfo.parseFromJson(arrayInfo);
				activity.items.add(itemInfo);
			}
			if(activity.items.size() == 0){
				activity.emptyView.setVisibility(View.VISIBLE);
			}else{
				activity.emptyView.setVisibility(View.GONE);
			}
			activity.adapter.setItems(activity.items);
		}
		// Cleared even when the response has no list, so RefundDetailAct's onResume will not
		// request again.
		activity.needLoad = false;
	}

}
