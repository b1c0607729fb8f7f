/*
 * Turns the worker-list response into WorkerGroup objects, replaces the owner's members with them
 * and shows the result. A response without a "list" key leaves the old list in place and keeps
 * needsListLoad set, so the load is retried on resume.
 */
package com.prireno.function.menu.modifylivingcost;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.LoadingResponseHandler;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberListCallback extends LoadingResponseHandler {
    final FormanModifyLifeCostAct owner;

    MemberListCallback(FormanModifyLifeCostAct owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            owner.members.clear();
            JSONArray jsonArr = response.getJSONArray("list");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject item = jsonArr.getJSONObject(i);
                WorkerGroup group = new WorkerGroup();
                group.parseFromJson(item);
                // Selection flags are reset on each group and on each of its workers, so a reload
                // always starts with nothing selected. The loop's update clause clears each worker
                // right after it is read.
                group.hasHid = false;
                WorkerInfo person;
                for (Iterator it1 = group.people.iterator(); it1.hasNext(); person.hasHid = false) {
                    person = (WorkerInfo) it1.next();
                }

                owner.members.add(group);
            }

            // The first group is expanded only when the list has rows.
            owner.adapter.setGroups(owner.members);
            owner.needsListLoad = false;
            if (owner.expandList.getCount() > 0) {
                owner.expandList.expandGroup(0);
            }
        }
    }
}
