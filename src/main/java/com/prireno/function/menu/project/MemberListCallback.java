/*
 * Loads the member form's project record: every entry of list is parsed in turn into the
 * activity's single project object, then the form is redrawn with showProject and needProjectLoad
 * is cleared.
 */
package com.prireno.function.menu.project;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberListCallback extends LoadingResponseHandler {
    private final ProMemAddAct activity;

    MemberListCallback(ProMemAddAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // Without list the flag stays set and the form is not redrawn.
        if (!response.has("list"))
            return;

        JSONArray jsonArray = response.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);
            activity.project.parseFromJson(job);
        }

        activity.showProject();
        activity.needProjectLoad = false;
    }
}
