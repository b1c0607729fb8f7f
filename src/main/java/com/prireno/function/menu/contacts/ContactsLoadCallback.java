/*
 * Rebuilds the contacts list from the server's "list" array, one WorkerGroup per element. It then
 * refreshes the adapter, opens the first group and clears the reload flag.
 */
package com.prireno.function.menu.contacts;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContactsLoadCallback extends LoadingResponseHandler {
	final ContactsListAct owner;

	ContactsLoadCallback(ContactsListAct oin, Context context) {
		super(context);
		owner = oin;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		if (response.has("list")) {
			// Cleared only when the reply has a list, so a reply without one keeps the old groups
			// while the adapter is still refreshed.
			owner.groups.clear();
			JSONArray array = response.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				WorkerGroup g = new WorkerGroup();
				g.parseFromJson(o);
				owner.groups.add(g);
			}

		}

		owner.adapter.updateData(owner.groups);
		// Expands group 0 only when the list has at least one row, so an empty result is left
		// alone.
		if (owner.contactsList.getCount() > 0) {
			owner.contactsList.expandGroup(0);
		}
		owner.needRefresh = false;
	}
}
