package com.prireno.function.labourservicecompany;

import android.content.Context;

import com.prireno.common.model.entity.ProjectRegion;
import com.prireno.http.ApiResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProjectListCallback extends ApiResponseHandler {
	final LabourServirceMainActivity activity;

	ProjectListCallback(LabourServirceMainActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {

		if(response.has("list")) {
			activity.orgList = new ArrayList<String>();
			activity.projectNames = new ArrayList<ProjectRegion>();
			JSONArray proArray = response.getJSONArray("list");
			for(int i = 0; i < proArray.length(); i++) {
				JSONObject json = proArray.getJSONObject(i);
				ProjectRegion project = new ProjectRegion();
				project.parseFromJson(json);
				activity.projectNames.add(project);
				activity.orgList.add(project.proName);
			}

			activity.needProjectLoad = false;
			activity.useUserInfoRefresh = false;
		}
	}
}
