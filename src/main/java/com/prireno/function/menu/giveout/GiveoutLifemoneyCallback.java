/*
 * Handles the reply to the living-allowance payout request: a failure is shown in a confirm dialog
 * on the activity, while success shows a toast and finishes the activity.
 */
package com.prireno.function.menu.giveout;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class GiveoutLifemoneyCallback extends LoadingResponseHandler {

	final GiveoutLifemoneyAct lifemoneyAct;

	GiveoutLifemoneyCallback(GiveoutLifemoneyAct lifemoneyAct, Context context) {
		super(context);
		this.lifemoneyAct = lifemoneyAct;
	}

	@Override
	public void showErrorMessage(int code, String message) {
		// A null or empty message from the server falls back to the network_exception_message
		// string.
		message = TextUtils.isEmpty(message) ? lifemoneyAct.resources.getString(R.string.network_exception_message) : message;
		lifemoneyAct.showConfirmDialog(message, "", "");
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		showToast("生活费发放成功！");
		lifemoneyAct.finish();
	}
}
