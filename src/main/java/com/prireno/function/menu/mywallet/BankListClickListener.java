/*
 * When the bound view is clicked, opens the bank list screen for a result with request code 73731.
 */
package com.prireno.function.menu.mywallet;

import android.view.View;

class BankListClickListener implements View.OnClickListener
{
	final UnionpayAct activity;

	BankListClickListener(final UnionpayAct activity)
	{
		this.activity = activity;
	}

	public void onClick(final View view)
	{
		this.activity.openActivityForResult(BankListAct.class, 73731);
	}
}
