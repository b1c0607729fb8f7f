/*
 * Handles a tap on a worker row of the apply screen. The worker's hasHid flag and check icon are
 * toggled. The group's flag and the screen's select-all state are then derived from all workers,
 * and the totals and adapter are refreshed.
 */
package com.prireno.function.menu.applylivingcost;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.List;

class ApplyChildClickListener implements ExpandableListView.OnChildClickListener {
    final FormanApplyLifeCostAct activity;

    ApplyChildClickListener(FormanApplyLifeCostAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Boolean checked = true;
        // The icon is swapped directly on the tapped row, so the change shows before the adapter
        // redraws.
        ImageView img = (ImageView) v.findViewById(R.id.img_check);
        if (((WorkerInfo) ((WorkerGroup) activity.memberGroups.get(groupPosition)).people.get(childPosition)).hasHid) {
            ((WorkerInfo) ((WorkerGroup) activity.memberGroups.get(groupPosition)).people.get(childPosition)).hasHid = false;
            img.setImageResource(R.drawable.ic_default_unchecked);
        } else {
            ((WorkerInfo) ((WorkerGroup) activity.memberGroups.get(groupPosition)).people.get(childPosition)).hasHid = true;
            img.setImageResource(R.drawable.ic_default_checked);
        }
        List<WorkerInfo> item = ((WorkerGroup) activity.memberGroups.get(groupPosition)).people;

        // The group counts as checked only when every worker in it has hasHid; the first unchecked
        // worker ends the scan.
        for (int i = 0; i < item.size(); i++) {
            if (!item.get(i).hasHid) {

                checked = false;
                break;
            }
        }
        if (checked) {
            ((WorkerGroup) activity.memberGroups.get(groupPosition)).hasHid = true;
            // Select-all is set only when every group is checked. For example, groups [checked,
            // unchecked] leave it false.
            activity.setAllSelected(true);
            for (WorkerGroup entity : (List<WorkerGroup>) activity.memberGroups) {
                if (!entity.hasHid) {
                    activity.setAllSelected(false);
                    break;
                }
            }
        } else {
            ((WorkerGroup) activity.memberGroups.get(groupPosition)).hasHid = false;
            activity.setAllSelected(false);
        }
        activity.updateTotals(activity.memberGroups);
        activity.memberAdapter.setGroups(activity.memberGroups);

        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
