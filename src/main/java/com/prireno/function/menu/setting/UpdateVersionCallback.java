/*
 * Parses the server's version info into the about screen's versionInfo and shows its versionName,
 * falling back to the installed app's version name when none came back. It then clears
 * needVersionCheck.
 */
package com.prireno.function.menu.setting;

import android.text.TextUtils;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateVersionCallback extends ApiResponseHandler {
    final AboutUsActivity activity;

    UpdateVersionCallback(AboutUsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            JSONArray list = response.getJSONArray("list");
            // Every item parses into the same object, so with several items the fields set last
            // win.
            for (int i = 0; i < list.length(); ++i) {
                activity.versionInfo.parseFromJson(list.getJSONObject(i));
            }
        }
        // Runs even when list is missing, so the installed version name still appears.
        activity.versionText.setText(TextUtils.isEmpty(activity.versionInfo.versionName)
                ? AppUtils.getApp().getVersionName() : activity.versionInfo.versionName);
        activity.needVersionCheck = false;
    }
}
