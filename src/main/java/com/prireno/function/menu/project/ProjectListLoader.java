/*
 * Rebuilds the project list shown by ProManagerAct's adapter from a list response of project
 * regions. After the first load, a nonempty result also makes the first region the user's current
 * project and raises a refresh flag on the main screen for the user's type.
 */
package com.prireno.function.menu.project;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.ProjectRegion;
import com.prireno.function.foreman.ForemanMainActivity;
import com.prireno.function.worker.WorkerMainActivity;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProjectListLoader extends LoadingResponseHandler {
    private final ProManagerAct activity;

    ProjectListLoader(ProManagerAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (!response.has("list"))
            return;

        activity.adapterItems.clear();

        JSONArray jsonArray = response.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);
            ProjectRegion item1 = new ProjectRegion();

            item1.parseFromJson(job);
            activity.adapterItems.add(item1);
        }

        // needNameLoad is still set on the first load, so that pass only fills the list; WORKER
        // and FOREMAN each set their own static flag, and any other type sets neither while still
        // getting the proId.
        if (!activity.needNameLoad && activity.adapterItems.size() > 0) {
            if (AppUtils.getApp().getUserType().equals("WORKER")) WorkerMainActivity.needSignStateLoad = true;
            else if (AppUtils.getApp().getUserType().equals("FOREMAN"))
                ForemanMainActivity.refreshSignState = true;
            //需要把proRegion的id赋值到对象中
            AppUtils.getApp().getUserInfo().setProId(((ProjectRegion) activity.adapterItems.get(0)).proId);
        }

        activity.adapter.setItems(activity.adapterItems);

        activity.needNameLoad = false;

    }
}
