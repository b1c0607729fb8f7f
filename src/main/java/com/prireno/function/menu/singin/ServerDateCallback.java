package com.prireno.function.menu.singin;

import android.content.Context;

import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server date reply by passing each list entry to the activity.
 */
class ServerDateCallback extends ApiResponseHandler {
    final SignWorkAct activity;

    ServerDateCallback(SignWorkAct signworkact, Context context) {
        super(context);
        activity = signworkact;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) throws JSONException {
        if (jsonobject.has("list")) {
            JSONArray jsonarray = jsonobject.getJSONArray("list");
            // Each entry redraws the view, so the last one wins. A missing field becomes an empty
            // string, which gives the device time and a blank greeting.
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject1 = (JSONObject) jsonarray.get(i);
                String s = "";
                String s1 = "";
                if (jsonobject1.has("systemtime"))
                    s = jsonobject1.getString("systemtime");
                if (jsonobject1.has("greetings"))
                    s1 = jsonobject1.getString("greetings");
                activity.updateSignView(s, s1);
            }

        }
    }
}
