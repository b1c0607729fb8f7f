/*
 * Maps taps on the tab views of NotifactionMainAct to ViewPager pages, records the tapped view in
 * selectedTabId and restyles the tabs through selectTab.
 */
package com.prireno.function.menu.notification;

import android.view.View;

import com.prireno.R;
import com.prireno.common.AppUtils;

/**
 * Tapping the tab that is already selected does nothing while its page shows. sw_tab_two is ignored for workers, and
 * sw_tab_two_layout opens page 1 for workers and page 2 otherwise.
 */
public class TabClickListener implements View.OnClickListener{

	final NotifactionMainAct activity;

	public TabClickListener(NotifactionMainAct notifacationMainAtc){
		this.activity = notifacationMainAtc;
	}
	
	@Override
	public void onClick(View view) {
		// A tap passes unless it repeats the recorded tab while the pager already shows that tab's
		// page; after a swipe from page 0 to 2, a tap on sw_tab_one passes because 2 differs from
		// 0.
		if (activity.selectedTabId != view.getId()
				|| activity.viewPager.getCurrentItem() != pageFor(view.getId())) {
			activity.selectedTabId = view.getId();
			switch(activity.selectedTabId){
			case R.id.sw_tab_one:
				activity.viewPager.setCurrentItem(0);
				activity.selectTab(0);
				break;
			case R.id.sw_tab_two:
				if (!AppUtils.getApp().getUserType().equals("WORKER")) {
					activity.viewPager.setCurrentItem(1);
					activity.selectTab(1);
				}
				break;
			case R.id.sw_tab_two_layout:
				if (AppUtils.getApp().getUserType().equals("WORKER")) {
					activity.viewPager.setCurrentItem(1);
					activity.selectTab(1);
				}else{
					activity.viewPager.setCurrentItem(2);
					activity.selectTab(2);
				}
				break;
			}
		}
	}

	/**
	 * Page a tab view opens, or -1 when it opens none; -1 never equals the current item, so such
	 * taps are never skipped.
	 */
	private int pageFor(int id) {
		if (id == R.id.sw_tab_one) return 0;
		if (id == R.id.sw_tab_two) return AppUtils.getApp().getUserType().equals("WORKER") ? -1 : 1;
		if (id == R.id.sw_tab_two_layout) return AppUtils.getApp().getUserType().equals("WORKER") ? 1 : 2;
		return -1;
	}

}
