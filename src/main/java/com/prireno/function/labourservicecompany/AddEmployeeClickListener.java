package com.prireno.function.labourservicecompany;

import com.prireno.common.Callback;
import com.prireno.function.foreman.AddEmployeeActivity;

class AddEmployeeClickListener implements Callback {
	final LabourPersonManageDetailAct activity;

	AddEmployeeClickListener(LabourPersonManageDetailAct act) {
		activity = act;
	}

	@Override
	public void run() {
		LabourPersonManageActivity.needRefresh = true;
		activity.needLoad = true;
		activity.openActivity(AddEmployeeActivity.class);
	}

}
