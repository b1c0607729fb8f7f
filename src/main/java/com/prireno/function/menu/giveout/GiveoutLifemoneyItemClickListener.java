/*
 * Opens GiveOutLifemoneyForemanDataAct for a tapped row, passing that row's ProjectLoan userId as
 * the int extra and an empty string as the last argument; the list's items must be ProjectLoan or
 * the cast fails.
 */
package com.prireno.function.menu.giveout;

import android.view.View;
import android.widget.AdapterView;

import com.prireno.common.model.entity.ProjectLoan;

class GiveoutLifemoneyItemClickListener implements AdapterView.OnItemClickListener {


	final GiveoutLifemoneyAct lifemoneyAct;

	GiveoutLifemoneyItemClickListener(GiveoutLifemoneyAct act) {
		this.lifemoneyAct = act;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		lifemoneyAct.openActivityWithIntExtra(GiveOutLifemoneyForemanDataAct.class, ((ProjectLoan) adapterView.getItemAtPosition(i)).userId,"");
	}
}
