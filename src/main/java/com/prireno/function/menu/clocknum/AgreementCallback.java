/*
 * Handles the agreement response for the map clock-in screen. For each "list" entry that carries
 * agreementContent, it opens LPWebView, passing a bundle under the "bundle" key with that content
 * as "url" and isMapInto set to true.
 */
package com.prireno.function.menu.clocknum;

import android.content.Context;
import android.os.Bundle;

import com.prireno.common.activity.LPWebView;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AgreementCallback extends LoadingResponseHandler {
    final MapClockPeopleNumAct activity;

    AgreementCallback(MapClockPeopleNumAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void showErrorMessage(int statusCode, String msg) {
        super.showErrorMessage(statusCode, msg);
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        if (data.has("list")) {
            JSONArray array = data.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                if (object.has("agreementContent")) {
                    String content = object.getString("agreementContent");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", content);
                    bundle.putBoolean("isMapInto", true);
                    // Runs inside the loop, so a list with several agreementContent entries opens
                    // one web view per entry, and a response without "list" opens nothing.
                    this.activity.openActivityWithBundle(LPWebView.class, "bundle", bundle);
                }
            }
        }
    }
}
