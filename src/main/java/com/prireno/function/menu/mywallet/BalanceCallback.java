/*
 * Shows the wallet balance after the balance request returns. Every entry of the response's "list"
 * is parsed into one RefundInfo. The static WalletMainAct.paymentCompleted flag is then cleared.
 * Its withdrawMoney value goes into the balance view of each account, recharge and withdraw
 * fragment that exists, and each of those fragments' amount input is cleared.
 */
package com.prireno.function.menu.mywallet;

import android.content.Context;
import android.text.TextUtils;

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
		// Every list entry is parsed into this single object; if the response has no "list", the
		// object stays as constructed.
		final RefundInfo refundInfo = new RefundInfo();
		if (jsonObject.has("list"))
		{
			final JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); ++i)
			{
				refundInfo.parseFromJson(jsonArray.getJSONObject(i));
			}
		}
		// PaymentCallback sets this flag to true after a successful payment, and this response
		// clears it whether or not any fragment is present.
		WalletMainAct.paymentCompleted = false;
		// A fragment may not exist yet or may not have its views bound, so each one is checked
		// before use; an empty withdrawMoney is shown as 0.
		if (this.activity.accountFragment != null && this.activity.accountFragment.balanceView != null)
		{
			String balance = refundInfo.withdrawMoney;
			if (TextUtils.isEmpty(balance))
			{
				balance = "0";
			}
			this.activity.accountFragment.balanceView.setText(balance);
			this.activity.accountFragment.amountEdit.setText("");
		}
		if (this.activity.rechargeFragment != null && this.activity.rechargeFragment.balanceView != null)
		{
			String balance = refundInfo.withdrawMoney;
			if (TextUtils.isEmpty(balance))
			{
				balance = "0";
			}
			this.activity.rechargeFragment.balanceView.setText(balance);
			this.activity.rechargeFragment.amountInput.setText("");
		}
		if (this.activity.withdrawFragment != null && this.activity.withdrawFragment.balanceView != null)
		{
			String balance = refundInfo.withdrawMoney;
			if (TextUtils.isEmpty(balance))
			{
				balance = "0";
			}
			this.activity.withdrawFragment.balanceView.setText(balance);
			this.activity.withdrawFragment.amountInput.setText("");
		}
	}
}
