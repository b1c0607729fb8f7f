/*
 * Switches the wallet ViewPager to the page of the clicked tab layout. The four tab layouts map to
 * pages 0 to 3, and selectTab is called with the same index. A click on the tab that is already
 * selected does nothing.
 */
package com.prireno.function.menu.mywallet;

import android.view.View;

import com.prireno.R;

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
		// The id is stored before the switch, so a click on a view with no matching case still
		// becomes selectedTabId without changing the page.
		this.activity.selectedTabId = view.getId();
		switch (this.activity.selectedTabId)
		{
			default:
			{
				return;
			}
			case R.id.first_tab_layout:
			{
				this.activity.viewPager.setCurrentItem(0);
				this.activity.selectTab(0);
				return;
			}
			case R.id.second_tab_layout:
			{
				this.activity.viewPager.setCurrentItem(1);
				this.activity.selectTab(1);
				return;
			}
			case R.id.third_tab_layout:
			{
				this.activity.viewPager.setCurrentItem(2);
				this.activity.selectTab(2);
				return;
			}
			case R.id.fourth_tab_layout:
			{
				this.activity.viewPager.setCurrentItem(3);
				this.activity.selectTab(3);
				return;
			}
		}
	}
}
