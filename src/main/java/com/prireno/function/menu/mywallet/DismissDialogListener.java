/*
 * Dialog button listener that only closes the dialog it is attached to.
 */
package com.prireno.function.menu.mywallet;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final WalletMainAct activity;

	DismissDialogListener(final WalletMainAct activity)
	{
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialogInterface, final int n)
	{
		dialogInterface.dismiss();
	}
}
