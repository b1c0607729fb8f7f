/*
 * Child-click listener for WorkerInfoListAct that stores the tapped worker as selectedWorker, the
 * value hideDialog later passes to updateForeman. In "modify" mode it asks the user to confirm
 * that worker as the new foreman; otherwise it opens CheckInInfoAct with the worker's userId under
 * "userid".
 */
package com.prireno.function.menu.clocknum;

import android.view.View;
import android.widget.ExpandableListView;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.checkin.CheckInInfoAct;

class WorkerChildClickListener implements ExpandableListView.OnChildClickListener {
    final WorkerInfoListAct activity;

    WorkerChildClickListener(WorkerInfoListAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        this.activity.selectedWorker = (WorkerInfo) ((WorkerGroup) this.activity.workerGroups.get(groupPosition)).people.get(childPosition);

        if (this.activity.touchType.equals("modify"))
            this.activity.showConfirmDialog("确定更换工长为(" + this.activity.selectedWorker.realName + ")吗？", "取消", "更换");
        else if (this.activity.selectedWorker != null) {
            this.activity.openActivityWithIntExtra(CheckInInfoAct.class, this.activity.selectedWorker.userId, "userid");
        }
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }
}
