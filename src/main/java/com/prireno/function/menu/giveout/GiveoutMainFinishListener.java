/*
 * Finishes the give-out main activity when the OnFinishListener callback fires.
 */
package com.prireno.function.menu.giveout;

import com.prireno.common.OnFinishListener;

class GiveoutMainFinishListener implements OnFinishListener {


	final GiveoutMainAct mainAct;

	GiveoutMainFinishListener(GiveoutMainAct act) {
		this.mainAct = act;
	}

	@Override
	public void onFinished() {
		this.mainAct.finish();
	}
}
