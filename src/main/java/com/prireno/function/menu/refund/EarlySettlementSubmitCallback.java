/*
 * Handles the early-settlement submit response. On success it hides loading, shows a toast, sets
 * result code 12 and closes the screen. On error it either opens a password dialog or shows a
 * confirm dialog.
 */
package com.prireno.function.menu.refund;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class EarlySettlementSubmitCallback extends LoadingResponseHandler {

	final EarlySettlementAct activity;

	EarlySettlementSubmitCallback(EarlySettlementAct activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json){
		AppUtils.hideLoading();

		showToast("还款成功!");
		// Result code 12 is set before finish, so the starting screen receives it as this
		// activity's result.
		activity.setResult(12);
		activity.finish();
	}
	
	@Override
	public void showErrorMessage(int szRet, String szErrorMsg) {
		LogUtils.log("submitRefund==szErrorMsg===" + szErrorMsg);
		// Return code 3 opens a password dialog with the activity as its callback. The dialog
		// shows the server message, or the net_error_msg string when that message is empty. Other
		// codes show a confirm dialog with the message or a fixed network text.
		if(szRet == 3){
			PasswordDialog dialog = new PasswordDialog(activity);
			dialog.setCallback(activity);
			dialog.show("提现密码", "", TextUtils.isEmpty(szErrorMsg) ? activity.resources.getString(R.string.net_error_msg) : szErrorMsg);
		}else{
			activity.showConfirmDialog(TextUtils.isEmpty(szErrorMsg) ? "网络连接较慢,请返回上级界面!" : szErrorMsg, "", "");
		}
	}

}
