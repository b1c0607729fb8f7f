package com.prireno.function.menu.mywallet;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BalanceCallback extends ApiResponseHandler
{
	final WalletMainAct activity;

	BalanceCallback(final WalletMainAct activity, final Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(final JSONObject jsonObject) throws JSONException
	{
		final RefundInfo refundInfo = new RefundInfo();
		if (jsonObject.has("list"))
		{
			final JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); ++i)
			{
				refundInfo.parseFromJson(jsonArray.getJSONObject(i));
			}
		}
		WalletMainAct.paymentCompleted = false;
		if (this.activity.accountFragment != null && this.activity.accountFragment.balanceView != null)
		{
			final TextView yesIncomeView = this.activity.accountFragment.balanceView;
			String string = refundInfo.withdrawMoney;
			if (TextUtils.isEmpty(string))
			{
				string = "0";
			}
			yesIncomeView.setText((CharSequence) string);
			this.activity.accountFragment.amountEdit.setText((CharSequence) "");
		}
		if (this.activity.rechargeFragment != null && this.activity.rechargeFragment.balanceView != null)
		{
			final TextView balanceView = this.activity.rechargeFragment.balanceView;
			String string2 = refundInfo.withdrawMoney;
			if (TextUtils.isEmpty(string2))
			{
				string2 = "0";
			}
			balanceView.setText((CharSequence) string2);
			this.activity.rechargeFragment.amountInput.setText((CharSequence) "");
		}
		if (this.activity.withdrawFragment != null && this.activity.withdrawFragment.balanceView != null)
		{
			final TextView balanceView2 = this.activity.withdrawFragment.balanceView;
			String string3 = refundInfo.withdrawMoney;
			if (TextUtils.isEmpty(string3))
			{
				string3 = "0";
			}
			balanceView2.setText((CharSequence) string3);
			this.activity.withdrawFragment.amountInput.setText((CharSequence) "");
		}
	}
}
