/*
 * Closes the member add screen when the title bar's back action reports it has finished.
 */
package com.prireno.function.menu.contacts;

import com.prireno.common.OnFinishListener;

class MemberBackListener implements OnFinishListener {
	final MemberAddAct owner;

	MemberBackListener(MemberAddAct oin) {
		owner = oin;
	}

	@Override
	public void onFinished() {
		owner.finish();
	}
}
