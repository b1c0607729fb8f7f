package com.prireno.function.labourservicecompany;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.giveout.GiveoutMainAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.function.menu.setting.SysSettingAct;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	final LabourServirceMainActivity activity;

	MainMenuItemClickListener(LabourServirceMainActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(position == 0) {
			//个人信息
			activity.openActivity(TeamLeaderPersonInfoAct.class);
		} else if(position == 1) {
			//项目管理
			activity.openActivity(ProManagerAct.class);
		} else if(position == 2) {
			Bundle bundle = new Bundle();
			bundle.putInt("currpage", 3);
			activity.openActivityWithBundle(WalletMainAct.class, "bundle", bundle);
		} else if(position == 3) {
			activity.openActivity(ContactsListAct.class);
		} else if(position == 4) {
			activity.openActivity(GiveoutMainAct.class);
		} else if(position == 5) {
			activity.openActivity(RechargePhoneAct.class);
		} else if(position == 6) {
			activity.openActivity(SysSettingAct.class);
		}
	}
}
