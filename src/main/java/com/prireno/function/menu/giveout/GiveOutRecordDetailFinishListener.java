/*
 * Closes the record detail activity when the OnFinishListener callback fires, by calling finish on
 * the activity it was built with.
 */
package com.prireno.function.menu.giveout;

import com.prireno.common.OnFinishListener;

class GiveOutRecordDetailFinishListener implements OnFinishListener {


	final GiveOutRecordDetailAct detailAct;

	GiveOutRecordDetailFinishListener(GiveOutRecordDetailAct act) {
		this.detailAct = act;
	}

	@Override
	public void onFinished() {
		this.detailAct.finish();
	}
}
