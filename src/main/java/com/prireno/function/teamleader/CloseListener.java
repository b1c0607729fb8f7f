package com.prireno.function.teamleader;

import com.prireno.common.OnFinishListener;

/**
 * Closes the member screen from the title bar.
 */
class CloseListener implements OnFinishListener {
	final TeamMemberMngAct activity;

	CloseListener(TeamMemberMngAct activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
}
