/*
 * Closes the living-allowance activity by calling finish on it when the OnFinishListener callback
 * fires.
 */
package com.prireno.function.menu.giveout;

import com.prireno.common.OnFinishListener;

class GiveoutLifemoneyFinishListener implements OnFinishListener {


	final GiveoutLifemoneyAct lifemoneyAct;

	GiveoutLifemoneyFinishListener(GiveoutLifemoneyAct act) {
		this.lifemoneyAct = act;
	}

	@Override
	public void onFinished() {
		this.lifemoneyAct.finish();
	}
}
