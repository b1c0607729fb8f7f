/*
 * Fills the help detail text from the server's list response, rendering each item's content as
 * HTML into the activity's text view, then clears the shared shouldLoad flag.
 */
package com.prireno.function.menu.setting;

import android.content.Context;
import android.text.Html;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HelpContentCallback extends LoadingResponseHandler {
    final HelpParticularsActivity activity;

    HelpContentCallback(HelpParticularsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            JSONArray list = response.getJSONArray("list");
            // Each item with content overwrites the text, so the last such item in the list is
            // what stays shown.
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (item.has("content"))
                    activity.contentText.setText(Html.fromHtml(item.getString("content")));
            }
            // Cleared only when the response has a list, so a reply without one leaves the flag
            // set for another load.
            HelpParticularsActivity.shouldLoad = false;
        }
    }
}
