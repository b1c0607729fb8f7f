/*
 * Maps a tap in the sliding menu's list to the screen it opens. Positions follow the order in
 * which initMenuItems adds its eight entries, so reordering either side changes which screen
 * opens.
 */
package com.prireno.function.worker;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.function.menu.checkin.CheckInAct;
import com.prireno.function.menu.diary.DiaryAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.personinfo.PersonInfoAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.function.menu.setting.SysSettingAct;

/**
 * 菜单条目点击处理器
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final WorkerMainActivity activity;
	
	MenuItemClickListener(WorkerMainActivity activity) {
		this.activity = activity;
	}
	
	 @Override  
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // Example: position 0 is the personal-info entry and 6 is the notification entry, whose
         // index initMenuItems also stores in currentMenuIndex.
         if (position == 0) {
        	 activity.openActivity(PersonInfoAct.class);
         } else if (position == 1) {
        	 activity.openActivity(ProManagerAct.class);
         } else if (position == 2) {
        	 // The wallet entry reuses the activity's shared bundleCache, which the wallet tile in
        	 // onClick also uses; currpage 3 is written each time, overriding any older value.
        	 if (activity.bundleCache == null) {
				activity.bundleCache = new Bundle();
			}
        	 activity.bundleCache.putInt("currpage", 3);
         	activity.openActivityWithBundle(WalletMainAct.class, "bundle", activity.bundleCache);
         } else if (position == 3) {
        	 activity.openActivity(CheckInAct.class);
         } else if (position == 4) {
        	 activity.openActivity(DiaryAct.class);
         } else if (position == 5) {
        	 activity.openActivity(RechargePhoneAct.class);
         } else if (position == 6) {
        	 activity.openActivity(NotifactionMainAct.class);
         } else if (position == 7) {
        	 // Positions beyond 7 do nothing.
        	 activity.openActivity(SysSettingAct.class);
         }
     }
}
