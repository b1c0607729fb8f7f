package com.prireno.function.labourservicecompany;

import android.view.Gravity;

import com.prireno.common.Action;

class ProjectPickerCallback implements Action {
	final LabourServirceMainActivity activity;

	ProjectPickerCallback(LabourServirceMainActivity act) {
		activity = act;
	}

	@Override
	public void execute() {
		if(activity.orgList != null && activity.orgList.size() > 0) {
			activity.showPopupList(activity.titleBar.getMenuLayout(),
					Gravity.BOTTOM, activity.titleBar.getCenterTitle(), activity.orgList, "chooseProject");
		} else {
			activity.showToastText("暂无数据，请稍后");
		}
	}
}
