/*
 * Callback that, when run, opens MyWalletAct from WalletMainAct.
 */
package com.prireno.function.menu.mywallet;

import com.prireno.common.Callback;

class WalletOpenCallback implements Callback
{
	final WalletMainAct activity;

	WalletOpenCallback(final WalletMainAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.openActivity(MyWalletAct.class);
	}
}
