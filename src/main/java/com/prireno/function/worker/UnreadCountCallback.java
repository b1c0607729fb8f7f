/*
 * Handles the unread-count answer for the worker home screen. "total", or 0 when it is missing,
 * becomes the badge of the side-menu entry at currentMenuIndex, and the menu list is redrawn to
 * show it.
 */
package com.prireno.function.worker;

import android.content.Context;

import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  未读消息数Callback
 */
class UnreadCountCallback extends ApiResponseHandler {
	final WorkerMainActivity activity;
	
	UnreadCountCallback(WorkerMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) throws JSONException {
		// The count goes on the notification entry of the side menu.
		int count = 0;
		if (obj.has("total")) {
			count = obj.getInt("total");
		}
		activity.menuItems.get(activity.currentMenuIndex).setBadgeCount(count);
		activity.menuAdapter.notifyDataSetChanged();
	}
}
