/*
 * Runs when the title bar's menu is tapped. It shows the loaded project list as a popup under the
 * title, tagged "chooseProject", or a wait toast when the list is null or empty.
 */
package com.prireno.function.teamleader;

import android.view.Gravity;

import com.prireno.common.Action;

/**
 * 项目列表菜单
 */
class ProjectChooserListener implements Action{
	final TeamLeaderMainActivity activity;
	
	ProjectChooserListener(TeamLeaderMainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void execute() {
		if (activity.projectList != null && activity.projectList.size() > 0) {
			activity.showPopupList(activity.titleBar.getMenuLayout(), Gravity.BOTTOM, activity.titleBar
					.getCenterTitle(), activity.projectList, "chooseProject");
		} else {
			activity.showToastText("暂无数据，请稍后");
		}
	}

}
