/*
 * Turns the member-list response into WorkerGroup entries inside NotifactionSelectAct's shared
 * memberGroups list, expands every group and hands the list back to the adapter.
 */
package com.prireno.function.menu.notification;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMembersCallback extends LoadingResponseHandler {

    final NotifactionSelectAct activity;

    LoadMembersCallback(NotifactionSelectAct notifactionselectact,Context context)
    {
        super(context);
        activity = notifactionselectact;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
        throws JSONException
    {
        // A response without "list" changes nothing, so needLoadMembers stays true and the next
        // onResume posts the request again.
        if(jsonobject.has("list")){
        	// Clears the same list instance the adapter was built with, so groups from an earlier
        	// load do not pile up.
        	activity.memberGroups.clear();
        	JSONArray jsonArray = jsonobject.getJSONArray("list");
        	activity.updateSelectAllText(true);

        	for (int i = 0; i < jsonArray.length(); i++) {
        		jsonobject= jsonArray.getJSONObject(i);
        		WorkerGroup group = new WorkerGroup();
        		group.parseFromJson(jsonobject);
        		activity.memberGroups.add(group);
        	}

        	for (int i = 0; i < activity.memberGroups.size(); i++) {

               activity.memberListView.expandGroup(i);
        	}
        	activity.memberAdapter.setGroups(activity.memberGroups);
    	
        	activity.needLoadMembers = false;
        }
    }
}
