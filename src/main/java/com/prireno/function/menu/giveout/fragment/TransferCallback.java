/*
 * Handles the transfer submit response. Success hides loading, shows a toast and finishes the
 * activity. Errors show either a new password dialog or a plain message dialog.
 */
package com.prireno.function.menu.giveout.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class TransferCallback extends LoadingResponseHandler {
	
	final TransferFragment fragment;

	TransferCallback(TransferFragment f, Context context) {
		super(context);
		fragment = f;
	}

	@Override
	public void onSuccess(JSONObject result) {
		AppUtils.hideLoading();
		showToast("转账成功！");
		fragment.activity.finish();
	}

	@Override
	public void showErrorMessage(int errorCode, String msg) {

		// 错误码3时重新弹出提现密码输入框
		if (errorCode == 3) {
			PasswordDialog dialog = new PasswordDialog(fragment.getActivity());
			dialog.setCallback(fragment);
			dialog.show("提现密码", "",
					TextUtils.isEmpty(msg) ? fragment.resources
							.getString(R.string.abnormal_submission)
							: msg);
		} else {
			fragment.showDialog(
					TextUtils.isEmpty(msg) ? fragment.resources
							.getString(R.string.abnormal_submission) : msg,
					"", "");
		}

	}
}
