package com.prireno.function.menu.mywallet;

import android.text.TextUtils;
import android.view.View;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.PasswordDialog;

class SubmitClickListener implements View.OnClickListener
{
	final UnionpayAct activity;

	SubmitClickListener(final UnionpayAct activity)
	{
		this.activity = activity;
	}

	public void onClick(final View view)
	{
		this.activity.accountName = this.activity.accountHolderInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.accountName))
		{
			this.activity.showToast(2131427571);
			return;
		}
		this.activity.accountNumber = this.activity.bankNameInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.accountNumber))
		{
			this.activity.showToast(2131427573);
			return;
		}
		if (TextUtils.isEmpty(this.activity.selectedBank.description))
		{
			this.activity.showToast(2131427576);
			return;
		}
		if (TextUtils.isEmpty(this.activity.accountNumberInput.getText().toString().trim()))
		{
			this.activity.showToast(2131427577);
			return;
		}
		this.activity.withdrawMoney = this.activity.amountInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.withdrawMoney))
		{
			this.activity.showToast(2131427590);
			return;
		}
		if (Double.parseDouble(this.activity.withdrawMoney) == 0.0)
		{
			this.activity.showToast(2131427847);
			return;
		}
		if (AppUtils.getApp().getUserInfo().isWithdrawPassword != 1)
		{
			this.activity.showConfirmDialog("", "", "");
			return;
		}
		(this.activity.withdrawHelper = new PasswordDialog(this.activity)).setCallback(this.activity);
		this.activity.withdrawHelper.show("", "", "");
	}
}
