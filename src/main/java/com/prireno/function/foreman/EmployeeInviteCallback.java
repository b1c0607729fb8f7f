package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The invitation is sent: the server's message, with "继续添加" (stay) and "返回列表" (close).
 */
class EmployeeInviteCallback extends LoadingResponseHandler {
    final AddEmployeeActivity activity;

    EmployeeInviteCallback(AddEmployeeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        activity.showConfirmDialog(obj.optString("resultMsg", "成功添加。"), "继续添加", "返回列表");
    }
}
