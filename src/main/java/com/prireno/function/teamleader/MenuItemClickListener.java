/*
 * Maps a tap on a side-menu row to the screen for that row. It relies on the row order built in
 * initMenu: personal info, project, wallet, contacts, the two money items, phone top-up,
 * punch-card list, messages and system settings. Positions above 9 do nothing.
 */
package com.prireno.function.teamleader;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.function.menu.advancepay.AdvanceApplyLifeFeeAct;
import com.prireno.function.menu.clocknum.ClockPeopleNumAct;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.function.menu.refund.RefundActivity;
import com.prireno.function.menu.setting.SysSettingAct;

/**
 * 侧拉菜单
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener{

	final TeamLeaderMainActivity activity;
	
	MenuItemClickListener(TeamLeaderMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long arg3) {
		if (position == 0) {
			activity.openActivity(TeamLeaderPersonInfoAct.class);
		} else if (position == 1) {
			activity.openActivity(ProManagerAct.class);
		} else if (position == 2) {
			// The wallet screen receives currpage 3 in a bundle stored under the key "bundle".
			Bundle bData = new Bundle();
			bData.putInt("currpage", 3);
			activity.openActivityWithBundle(WalletMainAct.class, "bundle", bData);
		} else if (position == 3) {
			activity.openActivity(ContactsListAct.class);
		} else if (position == 4) {
			activity.openActivity(AdvanceApplyLifeFeeAct.class);
		} else if (position == 5) {
			activity.openActivity(RefundActivity.class);
		} else if (position == 6) {
			activity.openActivity(RechargePhoneAct.class);
		}else if (position == 7) {
			activity.openActivity(ClockPeopleNumAct.class);
		} else if (position == 8) {
			// The messages screen gets currFrgPage 2 only while the title bar's title text is
			// visible. When that text is GONE, the screen opens with no bundle.
			if (activity.titleBar.titleText.getVisibility() == View.GONE) {
				activity.openActivity(NotifactionMainAct.class);
			} else {
				Bundle bData = new Bundle();
				bData.putInt("currFrgPage", 2);
				activity.openActivityWithBundle(NotifactionMainAct.class,
						"bundle", bData);
			}
		} else if (position == 9) {
			activity.openActivity(SysSettingAct.class);
		}
	}
}
