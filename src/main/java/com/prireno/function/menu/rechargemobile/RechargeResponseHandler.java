package com.prireno.function.menu.rechargemobile;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

/**
 * Result of the top-up post. Failure code 3 asks for the password again; any other failure is
 * shown in a confirm dialog.
 */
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
    public void handleFailure(int i, String s, JSONObject jsonobject) {
        int j = i;
        String s1 = s;
        // The new dialog calls back into the activity, so a retry goes through onPasswordEntered
        // and submits again.
        if (j == 3) {
            // Ask for the password again
            PasswordDialog passworddialog = new PasswordDialog(activity);
            passworddialog.setCallback(activity);
            String s2 = "";
            // An empty server message falls back to a fixed resource string; the same rule applies
            // in both branches.
            if (TextUtils.isEmpty(s1)) {
                s2 = activity.resources.getString(R.string.notice_no_service);
            } else {
                s2 = s1;
            }
            passworddialog.show("提现密码", "", s2);
        } else {
            String s3 = "";
            if (TextUtils.isEmpty(s1)) {
                s3 = activity.resources.getString(R.string.notice_no_service);
            } else {
                s3 = s1;
            }
            activity.showConfirmDialog(s3, "", "");
        }

    }
}
