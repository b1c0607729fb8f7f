package com.prireno.function.labourservicecompany;

import android.view.View;
import android.widget.ExpandableListView;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.checkin.CheckInInfoAct;

class DetailChildClickListener implements ExpandableListView.OnChildClickListener {
	final LabourPersonManageDetailAct activity;

	DetailChildClickListener(LabourPersonManageDetailAct act) {
		activity = act;
	}

	@Override
	public boolean onChildClick(ExpandableListView listView, View view,
								int groupPosition, int childPosition, long id) {

		Integer empid = ((WorkerInfo)((WorkerGroup)activity.subList.get(groupPosition)).people.get(childPosition)).userId;
		activity.openActivityWithIntExtra(CheckInInfoAct.class, empid, "userid");
		return false;
	}
}
