package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A registered phone: the member's name is filled in. A failure (not registered) shows the
 * server's message and leaves the name to be typed.
 */
class EmployeeQueryCallback extends LoadingResponseHandler {
    final AddEmployeeActivity activity;

    EmployeeQueryCallback(AddEmployeeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        if (obj.has("list")) {
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                activity.memberInfo.parseFromJson(array.getJSONObject(i));
            }
            activity.nameInput.setText(activity.memberInfo.realName);
        }
    }
}
