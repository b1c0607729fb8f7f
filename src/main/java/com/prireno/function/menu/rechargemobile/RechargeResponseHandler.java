/*
 * Handles the reply to the phone recharge posted by RechargePhoneAct.submitRecharge, building on
 * LoadingResponseHandler. Success shows a confirm dialog on the activity. Failure code 3 opens a
 * new password dialog wired back to the activity, so entering a password resubmits through
 * onPasswordEntered. Every other failure shows the server message in a confirm dialog.
 */
package com.prireno.function.menu.rechargemobile;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class RechargeResponseHandler extends LoadingResponseHandler {
    final RechargePhoneAct activity;

    RechargeResponseHandler(RechargePhoneAct rechargephoneact, Context context) {
        super(context);
        activity = rechargephoneact;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        activity.showConfirmDialog("充值成功", "", "");
    }

    @Override
    public void handleFailure(int code, String message, JSONObject jsonobject) {
        if (code == 3) {
            // Ask for the password again
            PasswordDialog passworddialog = new PasswordDialog(activity);
            passworddialog.setCallback(activity);
            String shownMessage = "";
            // A null or empty server message falls back to the no-service notice, on both failure
            // paths.
            if (TextUtils.isEmpty(message)) {
                shownMessage = activity.resources.getString(R.string.notice_no_service);
            } else {
                shownMessage = message;
            }
            passworddialog.show("提现密码", "", shownMessage);
        } else {
            String shownMessage = "";
            if (TextUtils.isEmpty(message)) {
                shownMessage = activity.resources.getString(R.string.notice_no_service);
            } else {
                shownMessage = message;
            }
            activity.showConfirmDialog(shownMessage, "", "");
        }

    }
}
