/*
 * Validates the withdrawal form in a fixed order: holder name, the card-number input, chosen bank,
 * branch input, amount, then a non-zero amount. It stops at the first failure with a matching
 * toast. Trimmed values are stored on the activity for later steps. If the user's
 * isWithdrawPassword flag is 1, a new PasswordDialog with the activity as callback is shown;
 * otherwise a confirm dialog is shown instead.
 */
package com.prireno.function.menu.mywallet;

import android.text.TextUtils;
import android.view.View;

import com.prireno.R;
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
			this.activity.showToast(R.string.notice_input_name);
			return;
		}
		this.activity.accountNumber = this.activity.bankNameInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.accountNumber))
		{
			this.activity.showToast(R.string.hint_input_cardnumber);
			return;
		}
		// selectedBank must already be set when this runs; only its description is checked.
		if (TextUtils.isEmpty(this.activity.selectedBank.description))
		{
			this.activity.showToast(R.string.hint_choose_banks);
			return;
		}
		if (TextUtils.isEmpty(this.activity.accountNumberInput.getText().toString().trim()))
		{
			this.activity.showToast(R.string.hint_branch_banks);
			return;
		}
		this.activity.withdrawMoney = this.activity.amountInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.withdrawMoney))
		{
			this.activity.showToast(R.string.hint_input_money);
			return;
		}
		// parseDouble throws NumberFormatException on text that is not a number; "0", "0.00" and
		// "00" all parse to zero and are rejected here.
		if (Double.parseDouble(this.activity.withdrawMoney) == 0.0)
		{
			this.activity.showToast(R.string.input_money_cannot_zero);
			return;
		}
		// Any flag value other than 1 takes the confirm-dialog path instead of asking for the
		// password.
		if (AppUtils.getApp().getUserInfo().isWithdrawPassword != 1)
		{
			this.activity.showConfirmDialog("", "", "");
			return;
		}
		(this.activity.withdrawHelper = new PasswordDialog(this.activity)).setCallback(this.activity);
		this.activity.withdrawHelper.show("", "", "");
	}
}
