package com.prireno.function.labourservicecompany.adapter;

import android.view.View;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.function.labourservicecompany.LabourPersonManageDetailAct;
import com.prireno.function.menu.checkin.CheckInInfoAct;

class GroupAddClickListener implements View.OnClickListener {
	final GroupedEmployeeAdapter adapter;

	private final int position;

	GroupAddClickListener(GroupedEmployeeAdapter adt, int pos) {
		adapter = adt;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		Integer uuid = ((WorkerGroup)adapter.groups.get(position)).userId;
		LabourPersonManageDetailAct act = ((LabourPersonManageDetailAct)adapter.context);
		act.openActivityWithIntExtra(CheckInInfoAct.class, uuid, "userid");
	}
}
