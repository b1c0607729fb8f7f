/*
 * Handles the reply to a verification-code request on the change-phone screen. On success it
 * stores each returned code in oldCode or newCode, depending on which send flag the activity has
 * set. On an error, it resets the activity's countdown task after the base handler shows the
 * message.
 */
package com.prireno.function.menu.setting;

import android.widget.EditText;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhoneCodeCallback extends ApiResponseHandler {
    final ChangePhoneNumActivity activity;
    private final EditText codeInput;

    PhoneCodeCallback(ChangePhoneNumActivity activity, EditText codeInput) {
        super(activity);
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMessage) {
        super.showErrorMessage(errorCode, errorMessage);
        // Resetting the countdown lets the user request a code again right after a failed send.
        if (activity.countdownTask != null)
            activity.countdownTask.reset();
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        AppUtils.getApp().showToast(R.string.tip_send_success);
        // getJSONArray throws when list is absent, so a success reply without list ends in a
        // JSONException after the toast.
        JSONArray list = obj.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item.has("verficationCode")) {
                // the code of the number whose button was tapped
                String code = item.getString("verficationCode");
                // oldCodeSent is tested first, so if both flags are set the code goes to oldCode;
                // if neither is set the code is only shown, not stored.
                if (activity.oldCodeSent)
                    activity.oldCode = code;
                else if (activity.newCodeSent)
                    activity.newCode = code;
                // fills in the received code while logging is enabled
                if (LogUtils.enabled) {
                    codeInput.setText(code);
                }
            }
        }
    }
}
