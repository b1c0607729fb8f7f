/*
 * Receives the delayed message that handleExit posts and clears exitPending, which closes the
 * window in which a second back press exits.
 */
package com.prireno.function.teamleader;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler{
	
	final TeamLeaderMainActivity activity;
	
	MainHandler(TeamLeaderMainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		activity.exitPending = false;
	}

}
