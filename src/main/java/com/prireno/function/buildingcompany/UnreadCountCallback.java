package com.prireno.function.buildingcompany;

import android.content.Context;
import android.view.View;

import com.prireno.common.view.adapter.model.MenuItem;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读消息数Callback
 */
class UnreadCountCallback extends ApiResponseHandler {
	final BuildingMainActivity activity;

	UnreadCountCallback(BuildingMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		// The title text shows the count and hides at 0; MenuItemClickListener reads its
		// visibility to open the messages page. The menu entry for messages gets it as its badge.
		int count = 0;
		if (json.has("total")) {
			count = json.getInt("total");
		}
		activity.titleBar.setTitle(count > 99 ? "99+" : count + "");
		activity.titleBar.setTitleVisibility(count > 0 ? View.VISIBLE : View.GONE);
		((MenuItem) activity.menuItems.get(activity.defaultMenuIndex)).setBadgeCount(count);
		activity.menuAdapter.notifyDataSetChanged();
	}
}
