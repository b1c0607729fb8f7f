/*
 * Fills WorkerInfoListAct from a worker-group response. It rebuilds workerGroups, pushes them to
 * the adapter and expands groups, then clears refreshPending so onResume stops reloading. Finally
 * it shows "total" in countText.
 */
package com.prireno.function.menu.clocknum;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkerInfoCallback extends LoadingResponseHandler {
    final WorkerInfoListAct activity;

    WorkerInfoCallback(WorkerInfoListAct activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        if (data.has("list")) {
            this.activity.workerGroups.clear();
            JSONArray array = data.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                WorkerGroup group = new WorkerGroup();
                group.parseFromJson(obj);
                this.activity.workerGroups.add(group);
            }
            this.activity.adapter.updateData(this.activity.workerGroups);

            int count = this.activity.workerGroups.size();
            // In "modify" mode every group is expanded; otherwise only the first group is, when
            // one exists. E.g. 3 groups in modify mode expand groups 0, 1 and 2.
            if (this.activity.touchType.equals("modify")) {
                int i = 0;
                while (i < count) {
                    this.activity.workerList.expandGroup(i);
                    ++i;
                }
            } else if (count > 0) {
                this.activity.workerList.expandGroup(0);
            }

            this.activity.refreshPending = false;
        }

        if (data.has("total")) {
            String total = data.getString("total");

            // The total is shown exactly as received, so an empty value gives just "人".
            this.activity.countText.setText(total + "人");
        }
    }
}
