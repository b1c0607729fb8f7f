package com.prireno.function.menu.giveout;

import android.view.View;

/**
 * Marks the chosen tab button of GiveoutMainAct as selected and the others as not, so their
 * backgrounds tell them apart.
 */
class GiveoutTabHelper {

	private final View[] tabViews;

	GiveoutTabHelper(View... tabViews) {
		this.tabViews = tabViews;
	}

	void selectTab(int index) {
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setSelected(i == index);
		}
	}
}
