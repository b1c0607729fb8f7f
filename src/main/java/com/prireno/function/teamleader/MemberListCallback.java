/*
 * Fills the member screen from the server's member list. members is refilled in place; the adapter
 * is created on the first answer and reused on later ones. reloadOnResume is cleared only after a
 * list has been applied.
 */
package com.prireno.function.teamleader;

import android.content.Context;

import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.teamleader.adapter.MemberAdapter;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人员列表Callback
 */
class MemberListCallback extends ApiResponseHandler {
	final TeamMemberMngAct activity;

	MemberListCallback(TeamMemberMngAct activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Replaces the members with the server's list. Without "list" nothing changes and the next
	 * resume asks again.
	 */
	@Override
	public void onSuccess(JSONObject object) throws JSONException {
		if (object.has("list")) {
			// Cleared in place rather than replaced, because the adapter and SearchWatcher both
			// read this same list object.
			activity.members.clear();
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				WorkerInfo member = new WorkerInfo();
				member.parseFromJson(array.getJSONObject(i));
				activity.members.add(member);
			}
			// Reusing the adapter with the full members list also undoes any filter SearchWatcher
			// had applied.
			if (activity.memberAdapter == null) {
				activity.memberAdapter = new MemberAdapter(activity, activity.members);
				activity.memberListView.setAdapter(activity.memberAdapter);
			} else {
				activity.memberAdapter.setItems(activity.members);
			}
			TeamMemberMngAct.reloadOnResume = false;
		}
	}
}
