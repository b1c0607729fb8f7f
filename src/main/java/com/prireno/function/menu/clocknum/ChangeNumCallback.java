/*
 * Handles the reply to a number change request. It shows the server's resultMsg, or a default
 * success text when the reply has none, flags the team member screen to reload, and closes the
 * worker list activity.
 */
package com.prireno.function.menu.clocknum;

import android.content.Context;

import com.prireno.function.teamleader.TeamMemberMngAct;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ChangeNumCallback extends ApiResponseHandler {
	final WorkerInfoListAct activity;

	ChangeNumCallback(WorkerInfoListAct aIn, Context context) {
		super(context);
		activity = aIn;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		String smsg = null;
		if (response.has("resultMsg")) {
			smsg = response.getString("resultMsg");
		}
		if (smsg == null) {
			smsg = "成功更换。";
		}
		activity.showToastText(smsg);
		// Raised before finish, so it is already set when the team member screen next resumes.
		TeamMemberMngAct.reloadOnResume = true;
		activity.finish();
	}
}
