package com.prireno.function.teamleader;

import com.prireno.common.Callback;
import com.prireno.function.foreman.AddEmployeeActivity;

import java.io.Serializable;

/**
 * The title bar's add action, as the add button; the list reloads on return.
 */
class AddEmployeeListener implements Callback {
	final TeamMemberMngAct activity;

	AddEmployeeListener(TeamMemberMngAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TeamMemberMngAct.reloadOnResume = true;
		activity.openActivityWithSerializable(AddEmployeeActivity.class,
				(Serializable) "TeamLeader", "activity");
	}
}
