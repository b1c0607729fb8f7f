/*
 * Timer task that hides the loading indicator and clears the fragment's requesting flag, allowing
 * a new transfer submit.
 */
package com.prireno.function.menu.giveout.fragment;

import com.prireno.common.AppUtils;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	
	final TransferFragment fragment;

	ResetFlagTask(TransferFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void run() {
		AppUtils.hideLoading();
		fragment.requesting = false;
	}
}
