/*
 * Handles the phone lookup. A success marks the phone as registered and shows the found name; a
 * failure clears the flag after the base handler has run.
 */
package com.prireno.function.menu.contacts;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberQueryCallback extends LoadingResponseHandler {
	final MemberAddAct owner;

	MemberQueryCallback(MemberAddAct oin, Context context) {
		super(context);
		owner = oin;
	}

	@Override
	public void handleFailure(int statusCode, String message, JSONObject jsonObject) {
		super.handleFailure(statusCode, message, jsonObject);
		owner.phoneRegistered = false;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		if (response.has("list")) {
			JSONArray array = response.getJSONArray("list");
			// Every element is parsed into the same memberInfo, so with several entries the last
			// one's fields win. An empty or absent list leaves memberInfo unchanged, yet the phone
			// is still marked registered.
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				owner.memberInfo.parseFromJson(o);
			}
		}
		owner.phoneRegistered = true;
		owner.nameEdit.setText(owner.memberInfo.realName);
	}
}
