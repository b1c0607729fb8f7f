/*
 * Opens a screen for a tapped sliding-menu row, chosen by the row's position in the order initMenu
 * adds the items. Positions outside 0 to 5 do nothing.
 */
package com.prireno.function.buildingcompany;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.function.menu.setting.SysSettingAct;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
	final BuildingMainActivity activity;

	MenuItemClickListener(BuildingMainActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		if (position == 0) {
			activity.openActivity(TeamLeaderPersonInfoAct.class);
			
		} else if (position == 1) {
			activity.openActivity(ProManagerAct.class);
			
		} else if (position == 2) {
			// Passes currpage 3 in the same Bundle form that BuildingMainActivity uses for its
			// wallet button.
			final Bundle bundle = new Bundle();
			bundle.putInt("currpage", 3);
			activity.openActivityWithBundle(WalletMainAct.class, "bundle", bundle);
			
		
		} else if (position == 3) {
			activity.openActivity(RechargePhoneAct.class);
			
		} else if (position == 4) {
			// For the trade-record row, the screen opens without extras when the title bar's
			// titleText is GONE. Otherwise it opens with currFrgPage 2 in the Bundle.
			if(activity.titleBar.titleText.getVisibility() == View.GONE){
			activity.openActivity(NotifactionMainAct.class);
			}else{
				final Bundle bundle = new Bundle();
				bundle.putInt("currFrgPage", 2);
				activity.openActivityWithBundle(NotifactionMainAct.class, "bundle", bundle);
			}
			
		} else if (position == 5) {
			activity.openActivity(SysSettingAct.class);
			
		} 
	}
}
