/*
 * Turns a worker-group response into the ClockPeopleNumAct list: it rebuilds groupList from
 * "list", hands it to the adapter, clears needLoadSignList, expands the first group and shows
 * "total" as a head count in numText.
 */
package com.prireno.function.menu.clocknum;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClockPeopleNumListCallback extends LoadingResponseHandler {
    final ClockPeopleNumAct activity;

    ClockPeopleNumListCallback(ClockPeopleNumAct activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        // Without a "list" key the old groups stay and needLoadSignList keeps its value.
        if (data.has("list")) {
            // Cleared before parsing, so a reload replaces the groups instead of appending to
            // them.
            this.activity.groupList.clear();
            JSONArray array = data.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                WorkerGroup group = new WorkerGroup();
                group.parseFromJson(obj);
                this.activity.groupList.add(group);
            }
            this.activity.adapter.setItems(this.activity.groupList);

            this.activity.needLoadSignList = false;
        }

        // Checked whether or not a list arrived; with a count of zero there is no group 0 to
        // expand.
        if (this.activity.listView.getCount() > 0) {
            this.activity.listView.expandGroup(0);
        }

        if (data.has("total")) {
            // getInt throws JSONException when total cannot be read as a number; e.g. a total of
            // 12 is shown as "12人".
            this.activity.numText.setText(data.getInt("total") + "人");
        }
    }
}
