package com.prireno.function.labourservicecompany;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LabourPersonManageCallback extends LoadingResponseHandler {
	final LabourPersonManageDetailAct activity;

	LabourPersonManageCallback(LabourPersonManageDetailAct act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {

		LogUtils.log("LabourPersonManageActivity====="+response);
		activity.subList.clear();

		//解析总人数
		if(response.has("total")) {
			String total = response.getString("total");
			activity.subtitleView.setText(total + " 人");
		}

		if(response.has("list")) {
			//解析分组列表
			JSONArray list = response.getJSONArray("list");
			for(int i = 0; i < list.length(); i++) {
				JSONObject json = list.getJSONObject(i);

				WorkerGroup group = new WorkerGroup();
				group.parseFromJson(json);
				activity.subList.add(group);
			}

			activity.expandAdapter.setGroups(activity.subList);
			for(int i = 0; i < activity.subList.size(); i++) {
				activity.expandListView.expandGroup(i);
			}

			activity.needLoad = false;
		}

	}
}
