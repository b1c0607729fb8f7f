package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.http.LoadingResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the member groups with the server's list and opens every group, so the members can be
 * ticked. The list is kept on resume until the next change asks for a reload.
 */
class WorkerListCallback extends LoadingResponseHandler {
    final MemberManageActivity activity;

    WorkerListCallback(MemberManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        if (obj.has("list")) {
            List groups = new ArrayList();
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                WorkerGroup group = new WorkerGroup();
                group.parseFromJson(array.getJSONObject(i));
                groups.add(group);
            }
            activity.members = groups;
            activity.memberAdapter.setGroups(groups);
            for (int i = 0; i < groups.size(); i++) {
                activity.memberList.expandGroup(i);
            }
            MemberManageActivity.refreshOnResume = false;
        }
    }
}
