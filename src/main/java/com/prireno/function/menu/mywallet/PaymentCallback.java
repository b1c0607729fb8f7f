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
	public void handleFailure(final int n, final String s, final JSONObject jsonObject)
	{
		if (n == 3)
		{
			(this.activity.withdrawHelper = new PasswordDialog(this.activity)).setCallback(this.activity);
			final String s2 = s;
			final String s3 = "";
			final String s4 = "";
			String s5;
			if (TextUtils.isEmpty(s2))
			{
				s5 = this.activity.resources.getString(R.string.notice_no_service);
			}
			else
			{
				s5 = s;
			}
			this.activity.withdrawHelper.show(s3, s4, s5);
			return;
		}
		final String s6 = s;
		final String s7 = "";
		final String s8 = "";
		String s9;
		if (TextUtils.isEmpty(s6))
		{
			s9 = this.activity.resources.getString(R.string.notice_no_service);
		}
		else
		{
			s9 = s;
		}
		this.activity.showConfirmDialog(s9, s7, s8);
	}

	@Override
	public void onSuccess(final JSONObject jsonObject)
	{
		this.showToast("");
		WalletMainAct.paymentCompleted = true;
		this.activity.finish();
	}
}
