package com.prireno.function.menu.mywallet;

import android.view.View;

public class TabClickListener implements View.OnClickListener
{
	final WalletMainAct activity;

	public TabClickListener(final WalletMainAct activity)
	{
		this.activity = activity;
	}

	public void onClick(final View view)
	{
		if (this.activity.selectedTabId == view.getId())
		{
			return;
		}
		this.activity.selectedTabId = view.getId();
		switch (this.activity.selectedTabId)
		{
			default:
			{
				return;
			}
			case 2131362509:
			{
				this.activity.viewPager.setCurrentItem(0);
				this.activity.selectTab(0);
				return;
			}
			case 2131362510:
			{
				this.activity.viewPager.setCurrentItem(1);
				this.activity.selectTab(1);
				return;
			}
			case 2131362512:
			{
				this.activity.viewPager.setCurrentItem(2);
				this.activity.selectTab(2);
				return;
			}
			case 2131362514:
			{
				this.activity.viewPager.setCurrentItem(3);
				this.activity.selectTab(3);
				return;
			}
		}
	}
}
