/*
 * Rebuilds the about screen's SysConfig list from the server's list response, parsing one config
 * per item, and then clears needInfoUrl.
 */
package com.prireno.function.menu.setting;

import com.prireno.common.model.entity.SysConfig;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InfoUrlCallback extends ApiResponseHandler {
    final AboutUsActivity activity;

    InfoUrlCallback(AboutUsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            // Cleared first so a repeat response replaces the configs instead of appending
            // duplicates; a reply without list keeps the old entries and leaves needInfoUrl true.
            activity.sysConfigs.clear();
            JSONArray list = response.getJSONArray("list");
            for (int i = 0; i < list.length(); ++i) {
                SysConfig config = new SysConfig();
                config.parseFromJson(list.getJSONObject(i));
                activity.sysConfigs.add(config);
            }
            activity.needInfoUrl = false;
        }
    }
}
