package com.prireno.function.buildingcompany;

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
class MemberListCallback extends ApiResponseHandler {
	final BuildingMainActivity activity;

	MemberListCallback(BuildingMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		// The names feed the project popup, and the regions at the same positions are what a
		// choice applies. Once the list is in, later resumes sync the user info from the server.
		if (json.has("list")) {
			activity.projectNames = new ArrayList();
			activity.projectList = new ArrayList();
			final JSONArray projects = json.getJSONArray("list");
			for (int i = 0; i < projects.length(); i++) {
				ProjectRegion region = new ProjectRegion();
				region.parseFromJson(projects.getJSONObject(i));
				activity.projectList.add(region);
				activity.projectNames.add(region.proName);
			}
			activity.needProjectLoad = false;
			activity.needUserSync = false;
		}
	}
}
