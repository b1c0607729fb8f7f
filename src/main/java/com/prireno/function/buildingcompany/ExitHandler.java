/*
 * Delivering any message to this handler sets BuildingMainActivity.exitPending back to false,
 * ending the two-press back-to-exit window.
 */
package com.prireno.function.buildingcompany;

import android.os.Handler;
import android.os.Message;

/**
 * 超时后复位"再按一次退出"的状态
 */
class ExitHandler extends Handler {

	final BuildingMainActivity activity;

	ExitHandler(BuildingMainActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.exitPending = false;
	}
}
