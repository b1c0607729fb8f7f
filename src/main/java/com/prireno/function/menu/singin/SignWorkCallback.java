/*
 * Handles the sign-in reply. On success it stores the returned sign-in state in the activity and
 * the user info, sets a result for worker and foreman users, shows a toast and closes the screen.
 * Failures go to the base handler unchanged.
 */
package com.prireno.function.menu.singin;

import android.content.Context;
import android.content.Intent;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SignWorkCallback extends ApiResponseHandler {
    final SignWorkAct activity;
    SignWorkCallback(SignWorkAct signworkact, Context context) {
        super(context);
        activity = signworkact;
    }

    @Override
    public void handleFailure(int i, String s, JSONObject jsonobject) {
        super.handleFailure(i, s, jsonobject);
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
            throws JSONException {
        // Without signinState in the reply, the activity keeps the value from its launching
        // intent.
        if (jsonobject.has("signinState"))
            activity.signinState = Integer.valueOf(jsonobject
                    .getInt("signinState"));
        AppUtils.getApp().getUserInfo().setSigninState(activity.signinState);
        // Both user types return result code 65536 with the state plus one, so a returned 1
        // becomes 2; other user types set no result.
        if (AppUtils.getApp().getUserType().equals(
                "WORKER"))
            activity.setResult(65536, (new Intent()).putExtra(
                    "signinState", 1 + activity.signinState.intValue()));
        else
            if (AppUtils.getApp().getUserType().equals(
                    "FOREMAN"))
                activity.setResult(65536, (new Intent()).putExtra(
                        "signinState", 1 + activity.signinState.intValue()));
        activity.showToastText("\u6253\u5361\u6210\u529f");
        activity.finish();
    }
}
