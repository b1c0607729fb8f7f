package com.prireno.function.worker;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  签到状态Callback
 */
class SigninStateCallback extends ApiResponseHandler {
	final WorkerMainActivity activity;
	
	SigninStateCallback(WorkerMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) throws JSONException {
		// The server answers with its own state (0 not signed in, 1 signed in, 2 signed off), which
		// is kept in the user info as SignWorkAct does. The tile uses that state plus one, like
		// SignWorkAct's result.
		if (obj.has("signinState")) {
			AppUtils.getApp().getUserInfo().setSigninState(obj.getInt("signinState"));
			activity.signinState = obj.getInt("signinState") + 1;
		}
		if (activity.signinState == 3) {
			activity.signStatusText.setText("已签到");
		} else if (activity.signinState == 2) {
			activity.signStatusText.setText("下班");	
		} else {
			activity.signStatusText.setText("上班");	
		}
		activity.pendingSignIn = false;
		WorkerMainActivity.needSignStateLoad = false;
	}
}
