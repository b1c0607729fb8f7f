/*
 * Handles the reply to the reset-password code request. On success it shows the sent tip and
 * stores each returned verficationCode in the activity's sentCode. On an error, it resets the code
 * countdown task after the base handler reports the message.
 */
package com.prireno.function.menu.setting;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdCodeCallback extends ApiResponseHandler {
    final ResetPassword activity;

    ResetPwdCodeCallback(ResetPassword activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMessage) {
        super.showErrorMessage(errorCode, errorMessage);
        if (activity.codeTask != null)
            activity.codeTask.reset();
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        AppUtils.getApp().showToast(R.string.tip_send_success);
        // getJSONArray throws when list is missing, so such a reply raises a JSONException after
        // the toast.
        JSONArray list = obj.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // Each item with a code overwrites sentCode, so with several items the last one wins.
            if (item.has("verficationCode")) {
                activity.sentCode = item.getString("verficationCode");
                // fills in the received code while logging is enabled
                if (LogUtils.enabled) {
                    activity.codeInput.setText(activity.sentCode);
                }
            }
        }
    }
}
