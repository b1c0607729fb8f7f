/*
 * Handles the response to the resubmission request. On failure it shows a confirm dialog with the
 * server message, or a default no-service text if that message is empty. On success it hides the
 * loading indicator, shows a success toast and finishes ProjectNoPassActivity.
 */
package com.prireno.common.activity;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

/** 提交认证信息的回调 */
class SubmitCallback extends LoadingResponseHandler {
	final ProjectNoPassActivity activity;

	SubmitCallback(ProjectNoPassActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	public void handleFailure(int errorType, String errorMsg, JSONObject response) {
		activity.showConfirmDialog(TextUtils.isEmpty(errorMsg) ? activity.resources.getString(R.string.notice_no_service) : errorMsg, "", "");
	}

	@Override
	public void onSuccess(JSONObject jo) {
		AppUtils.hideLoading();
		showToast("提交成功");
		activity.finish();
	}
}
