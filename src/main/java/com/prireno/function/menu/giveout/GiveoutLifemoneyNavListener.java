/*
 * When run, opens GiveOutRecordAct from the living-allowance activity, with no extras.
 */
package com.prireno.function.menu.giveout;

import com.prireno.common.Callback;

class GiveoutLifemoneyNavListener implements Callback {


	final GiveoutLifemoneyAct lifemoneyAct;

	GiveoutLifemoneyNavListener(GiveoutLifemoneyAct act) {
		this.lifemoneyAct = act;
	}

	@Override
	public void run() {
		lifemoneyAct.openActivity(GiveOutRecordAct.class);
	}
}
