/*
 * After the server accepts a new phone number, sets a pending logout on the change-phone screen.
 * It then shows a confirm dialog with the server's resultMsg, or a default re-login text when that
 * is empty.
 */
package com.prireno.function.menu.setting;

import android.text.TextUtils;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCellphoneCallback extends LoadingResponseHandler {
    final ChangePhoneNumActivity activity;

    UpdateCellphoneCallback(ChangePhoneNumActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // closing the dialog logs out, so the next login uses the new number
        activity.logoutPending = true;
        // optString gives an empty string when resultMsg is absent, which the isEmpty test turns
        // into the default text.
        String msg = response.optString("resultMsg");
        activity.showConfirmDialog(TextUtils.isEmpty(msg) ? "手机号修改成功,请重新登录" : msg, "", "");
    }
}
