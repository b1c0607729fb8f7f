/*
 * Rebuilds the project lists from the reply's list array. projectList and projectNames are kept in
 * step, so one popup position names the same project in both.
 */
package com.prireno.function.worker;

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
class ProjectListCallback extends ApiResponseHandler {
	final WorkerMainActivity activity;
	
	ProjectListCallback(WorkerMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) throws JSONException {
		if (obj.has("list")) {
			// New lists replace the old ones instead of being cleared; without a list key, the
			// previous lists and both flags stay as they were.
			activity.projectNames = new ArrayList<String>();
        	activity.projectList = new ArrayList<ProjectRegion>();
			JSONArray jsonArray = obj.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				ProjectRegion projectRegion = new ProjectRegion();
				projectRegion.parseFromJson(object);
				activity.projectList.add(projectRegion);
				activity.projectNames.add(projectRegion.proName);
			}
			activity.needProjectLoad = false;
			// Once needUserSync is false, the next full onResume calls syncUserInfo instead of
			// only showing the cached user info.
			activity.needUserSync = false;
		}
	}
}
