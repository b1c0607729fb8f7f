/*
 * Checks the AlipayAct withdrawal form on click. It copies the trimmed name, account and amount
 * into the activity's fields in that order and stops with a toast at the first empty one. A zero
 * amount is refused. A user without a withdrawal password gets a confirm dialog instead. Otherwise
 * a PasswordDialog is shown with the activity as its callback.
 */
package com.prireno.function.menu.mywallet;

import android.text.TextUtils;
import android.view.View;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.PasswordDialog;

class AlipaySubmitListener implements View.OnClickListener
{
	final AlipayAct activity;

    AlipaySubmitListener(AlipayAct act)
    {
        this.activity = act;
    }

	@Override
	public void onClick(View view)
	{
		this.activity.accountName = this.activity.nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.accountName))
		{
			this.activity.showToast(R.string.name_notnull);
			return;
		}
		this.activity.accountNumber = this.activity.accountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.accountNumber))
		{
			this.activity.showToast(R.string.alipay_notnull);
			return;
		}
		this.activity.money = this.activity.moneyEdit.getText().toString().trim();
		if (TextUtils.isEmpty(this.activity.money))
		{
			this.activity.showToast(R.string.money_notnull);
			return;
		}
		// The amount is compared as a number, so "0", "0.00" and "000" are all refused here, while
		// text such as "0.01" passes on to the password check.
		if (Double.parseDouble(this.activity .money) == 0.0D) {
			this.activity.showToast(R.string.pay_number);
			return;
		}
		// Only the value 1 lets the flow reach the password dialog; any other value ends at the
		// confirm dialog.
		if (AppUtils.getApp().getUserInfo().isWithdrawPassword.intValue() != 1)
		{
			this.activity.showConfirmDialog("",
					"",
					"");
			return;
		}
		this.activity.passwordDialog = new PasswordDialog(this.activity);
		this.activity.passwordDialog.setCallback(this.activity);
		this.activity.passwordDialog.show("", "",
				"");
	}
}
