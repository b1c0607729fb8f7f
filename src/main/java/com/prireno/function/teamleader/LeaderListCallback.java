package com.prireno.function.teamleader;

import android.content.Context;

import com.prireno.common.model.entity.ProjectRegion;
import com.prireno.http.ApiResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目列表Callback
 */
class LeaderListCallback extends ApiResponseHandler {
	final TeamLeaderMainActivity activity;

	LeaderListCallback(TeamLeaderMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * projectList holds the names the popup shows and projectEntries the projects at the same
	 * positions. Once they are in, later resumes sync the user info from the server.
	 */
	@Override
	public void onSuccess(JSONObject object) throws JSONException {
		if (object.has("list")) {
			activity.projectList = new ArrayList();
			activity.projectEntries = new ArrayList();
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				ProjectRegion region = new ProjectRegion();
				region.parseFromJson(array.getJSONObject(i));
				activity.projectEntries.add(region);
				activity.projectList.add(region.proName);
			}
			activity.needProjectRefresh = false;
			activity.useCachedUserInfo = false;
		}
	}
}
