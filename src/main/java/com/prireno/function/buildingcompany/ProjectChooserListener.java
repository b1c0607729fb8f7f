/*
 * When the title-bar menu is tapped, it shows projectNames in a popup below the menu layout,
 * tagged "chooseProject". If that list is null or empty, it shows a toast instead.
 */
package com.prireno.function.buildingcompany;

import android.view.Gravity;

import com.prireno.common.Action;

class ProjectChooserListener implements Action {
	final BuildingMainActivity activity;

	ProjectChooserListener(BuildingMainActivity act) {
		activity = act;
	}

	@Override
	public void execute() {
		if (activity.projectNames != null && activity.projectNames.size() > 0) {
			activity.showPopupList(activity.titleBar.getMenuLayout(),
					Gravity.BOTTOM, activity.titleBar.getCenterTitle(),
					activity.projectNames, "chooseProject");
		} else
			activity.showToastText("暂无数据，请稍后");
	}

}
