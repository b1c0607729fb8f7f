package com.prireno.function.teamleader;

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
	final TeamLeaderMainActivity activity;

	UnreadCountCallback(TeamLeaderMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * The title text shows the count and hides at 0; MenuItemClickListener reads its visibility to
	 * open the messages page. The menu entry for messages gets it as its badge.
	 */
	@Override
	public void onSuccess(JSONObject object) throws JSONException {
		int count = 0;
		if (object.has("total")) {
			count = object.getInt("total");
		}
		activity.titleBar.setTitle(count > 99 ? "99+" : count + "");
		activity.titleBar.setTitleVisibility(count > 0 ? View.VISIBLE : View.GONE);
		((MenuItem) activity.menuItems.get(activity.defaultMenuIndex)).setBadgeCount(count);
		activity.menuAdapter.notifyDataSetChanged();
	}
}
