/*
 * Runs when the title bar's menu is tapped. It shows the loaded project names as a popup below the
 * title bar's menu layout, tagged "chooseProject". Until ProjectListCallback has filled the names,
 * it shows a toast instead.
 */
package com.prireno.function.worker;

import android.view.Gravity;

import com.prireno.common.Action;

/**
 * 选择项目
 */
class ProjectChooseListener implements Action {
	final WorkerMainActivity activity;
	
	ProjectChooseListener(WorkerMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void execute() {
        if (activity.projectNames != null && activity.projectNames.size() > 0) {
        	activity.showPopupList(activity.titleBar.getMenuLayout(), Gravity.BOTTOM, activity.titleBar.getCenterTitle(),
        			activity.projectNames, "chooseProject");
        } else {
        	activity.showToastText("暂无数据，请稍后");	
        }
    }
}
