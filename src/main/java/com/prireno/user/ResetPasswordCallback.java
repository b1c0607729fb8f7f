/*
 * On a successful password reset, hides the loading indicator, shows the changed-password tip and
 * closes ActRePassword. ActRePassword passes itself as the LoadingResponseHandler context too.
 */
package com.prireno.user;

import android.content.Context;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class ResetPasswordCallback extends LoadingResponseHandler {
    final ActRePassword activity;

    ResetPasswordCallback(ActRePassword activity, Context context) {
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
