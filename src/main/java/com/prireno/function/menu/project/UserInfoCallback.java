/*
 * Handles the member lookup made for a phone number and sets the flagged state that the touch
 * listeners read. Success marks the user as known and fills the name and company fields; failure
 * empties both fields and clears flagged so they can be edited.
 */
package com.prireno.function.menu.project;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends LoadingResponseHandler {
    private final ProMemAddAct activity;

    UserInfoCallback(ProMemAddAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleFailure(int statusCode, String message, JSONObject response) {
        activity.inviterNameEdit.setText("");
        activity.nameEdit.setText("");

        activity.flagged = false;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // flagged is set before parsing, so even a response with no list or an empty one marks the
        // user as known and shows placeholders.
        activity.flagged = true;

        WorkerInfo item = new WorkerInfo();
        if (response.has("list")) {
            JSONArray jsonArray = response.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                item.parseFromJson(obj);
            }
        }

        //添加用户类型
        activity.userType = item.userType;
        activity.inviterNameEdit.setText(TextUtils.isEmpty(item.realName) ? "这家伙很懒,暂无数据" : item.realName);
        activity.nameEdit.setText(TextUtils.isEmpty(item.companyName) ? "这家伙很懒,暂无数据" : item.companyName);

    }
}
