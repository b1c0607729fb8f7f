package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's message for the enable or disable, then reloads the members with their new
 * state.
 */
class MemberStateCallback extends ApiResponseHandler {
    final MemberManageActivity activity;

    MemberStateCallback(MemberManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        activity.showToastText(obj.optString("resultMsg", "操作成功"));
        activity.loadWorkers();
    }
}
