package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.common.model.entity.ProjectRegion;
import com.prireno.http.ApiResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the project names shown by the title popup (pendingList) and the projects at the same
 * positions (projectList). Once they are in, later resumes sync the user info from the server.
 */
class ProjectNamesCallback extends ApiResponseHandler {
    final ForemanMainActivity activity;

    ProjectNamesCallback(ForemanMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        if (obj.has("list")) {
            activity.pendingList = new ArrayList();
            activity.projectList = new ArrayList();
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                ProjectRegion projectRegion = new ProjectRegion();
                projectRegion.parseFromJson(array.getJSONObject(i));
                activity.projectList.add(projectRegion);
                activity.pendingList.add(projectRegion.proName);
            }
            activity.needProjectList = false;
            activity.needSyncUserInfo = false;
        }
    }
}
