/*
 * Handles the result of the UnionpayAct submit request. On success it sets
 * WalletMainAct.paymentCompleted and finishes the activity. On failure, code 3 opens a new
 * PasswordDialog with the activity as callback, and any other code shows a confirm dialog. Both
 * failure paths show the server message, or the no-service notice when that message is empty.
 */
package com.prireno.function.menu.mywallet;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class PaymentCallback extends LoadingResponseHandler
{
	final UnionpayAct activity;

	PaymentCallback(final UnionpayAct activity, final Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleFailure(final int code, final String message, final JSONObject jsonObject)
	{
		if (code == 3)
		{
			(this.activity.withdrawHelper = new PasswordDialog(this.activity)).setCallback(this.activity);
			String shownMessage;
			if (TextUtils.isEmpty(message))
			{
				shownMessage = this.activity.resources.getString(R.string.notice_no_service);
			}
			else
			{
				shownMessage = message;
			}
			this.activity.withdrawHelper.show("", "", shownMessage);
			return;
		}
		String shownMessage;
		if (TextUtils.isEmpty(message))
		{
			shownMessage = this.activity.resources.getString(R.string.notice_no_service);
		}
		else
		{
			shownMessage = message;
		}
		this.activity.showConfirmDialog(shownMessage, "", "");
	}

	@Override
	public void onSuccess(final JSONObject jsonObject)
	{
		this.showToast("");
		WalletMainAct.paymentCompleted = true;
		this.activity.finish();
	}
}
