/*
 * On a successful password change, hides the shared loading indicator through AppUtils, shows the
 * password-altered tip and finishes the ResetPassword screen, so the screen closes only after the
 * server accepts the change.
 */
package com.prireno.function.menu.setting;

import android.content.Context;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class AlterPasswordCallback extends LoadingResponseHandler {
    final ResetPassword activity;

    AlterPasswordCallback(ResetPassword activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        AppUtils.hideLoading();
        showToast(R.string.tip_pwd_altered);
        activity.finish();
    }
}
