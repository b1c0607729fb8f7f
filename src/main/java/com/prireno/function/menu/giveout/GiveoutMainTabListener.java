/*
 * Switches the give-out main screen between its two tabs when a left-bar button is clicked,
 * keeping the activity's selectedId in step with the tab shown.
 */
package com.prireno.function.menu.giveout;

import android.view.View;

import com.prireno.R;

public class GiveoutMainTabListener implements View.OnClickListener {

	final GiveoutMainAct mainAct;

	public GiveoutMainTabListener(GiveoutMainAct act) {
		this.mainAct = act;
	}

	@Override
	public void onClick(View view) {
		// A repeat click on the selected button does nothing; an id matching neither case is still
		// stored but shows no tab.
		if (mainAct.selectedId != view.getId()) {
			mainAct.selectedId = view.getId();
			switch (mainAct.selectedId) {
				case R.id.btn_leftbar_givefoods:
					mainAct.tabHelper.selectTab(0);
					mainAct.showTab(0);
					break;
				case R.id.btn_leftbar_livemanage:
					mainAct.tabHelper.selectTab(1);
					mainAct.showTab(1);
					break;
			}
		}
	}
}
