/*
 * Turns the server date response into screen updates. For each object in the "list" array it reads
 * systemtime and greetings, using an empty string for a missing key, and passes both to
 * updateSignView.
 */
package com.prireno.function.menu.singin;

import android.content.Context;

import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServerDateCallback extends ApiResponseHandler {
    final SignWorkAct activity;

    ServerDateCallback(SignWorkAct signworkact, Context context) {
        super(context);
        activity = signworkact;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        if (json.has("list")) {
            JSONArray list = json.getJSONArray("list");
            // Each item redraws the whole view, so with several items the last one stays shown; a
            // response without list changes nothing.
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = (JSONObject) list.get(i);
                String systemTime = "";
                String greeting = "";
                if (item.has("systemtime"))
                    systemTime = item.getString("systemtime");
                if (item.has("greetings"))
                    greeting = item.getString("greetings");
                activity.updateSignView(systemTime, greeting);
            }

        }
    }
}
