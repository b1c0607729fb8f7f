package com.prireno.function.labourservicecompany;

import android.view.View;
import android.widget.ExpandableListView;

class DetailGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final LabourPersonManageDetailAct activity;

	DetailGroupClickListener(LabourPersonManageDetailAct act) {
		activity = act;
	}

	@Override
	public boolean onGroupClick(ExpandableListView listView, View view, int groupPos, long ID) {
		return false;
	}
}
