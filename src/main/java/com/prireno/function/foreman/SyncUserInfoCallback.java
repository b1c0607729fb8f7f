/*
 * Merges each element of the response's "list" into the app-wide user info in array order, then
 * redraws the page from that info through showUserInfo.
 */
package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cached user info takes the server's values, then the page is filled from it again.
 */
class SyncUserInfoCallback extends ApiResponseHandler {
    final ForemanMainActivity activity;

    SyncUserInfoCallback(ForemanMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        if (obj.has("list")) {
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                AppUtils.getApp().getUserInfo().updateFromJson(array.getJSONObject(i));
            }
        }
        // Runs even when "list" is absent, so the page is still redrawn from the unchanged cached
        // info.
        activity.showUserInfo();
    }
}
