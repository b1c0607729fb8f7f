package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the sign state. The server answers with its own state (0 not signed in, 1 signed in, 2
 * signed off), kept in the user info as SignWorkAct does; the page uses that state plus one, like
 * SignWorkAct's result.
 */
class SignStateCallback extends ApiResponseHandler {
    final ForemanMainActivity activity;

    SignStateCallback(ForemanMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        if (obj.has("signinState")) {
            AppUtils.getApp().getUserInfo().setSigninState(obj.getInt("signinState"));
            activity.signinState = obj.getInt("signinState") + 1;
        }
        if (activity.signinState == 3) {
            activity.signinStateText.setText("已签到");
        } else if (activity.signinState == 2) {
            activity.signinStateText.setText("下班");
        } else {
            activity.signinStateText.setText("上班");
        }
        activity.needSignState = false;
        ForemanMainActivity.refreshSignState = false;
    }
}
