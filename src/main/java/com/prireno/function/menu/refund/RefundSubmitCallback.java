/*
 * Handles the refund submit response. On success it hides loading, shows a toast and closes
 * RefundActivity without setting a result. On error it goes to a password dialog or a confirm
 * dialog.
 */
package com.prireno.function.menu.refund;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class RefundSubmitCallback extends LoadingResponseHandler {

	final RefundActivity activity;

	RefundSubmitCallback(RefundActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json){
		AppUtils.hideLoading();

		showToast("还款成功！");
		activity.finish();
	}
	
	@Override
	public void showErrorMessage(int szRet, String szErrorMsg) {
		LogUtils.log("submitRefund==szErrorMsg===" + szErrorMsg);
		// Code 3 opens a password dialog with the activity as callback, passing the server message
		// as given even when empty. Other codes fall back to a fixed network text when the message
		// is empty.
		if(szRet == 3){
			PasswordDialog dialog = new PasswordDialog(activity);
			dialog.setCallback(activity);
			dialog.show("提现密码", "", szErrorMsg);
		}else{
			activity.showConfirmDialog(TextUtils.isEmpty(szErrorMsg) ? "网络连接较慢,请返回上级界面!" : szErrorMsg, "", "");
		}
	}

}
