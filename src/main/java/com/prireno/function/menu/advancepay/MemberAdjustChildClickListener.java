/*
 * Handles taps on member rows of AdvanceMemberAdjustAct's expandable list. It flips the tapped
 * WorkerInfo's hasHid flag and its icon, then rolls the change up to the group flag and the
 * activity's select-all state. Last, it refreshes the totals and the adapter.
 */
package com.prireno.function.menu.advancepay;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.Iterator;

/**
 * 调整成员
 *
 */
class MemberAdjustChildClickListener implements ExpandableListView.OnChildClickListener {
    final AdvanceMemberAdjustAct activity;

    MemberAdjustChildClickListener(AdvanceMemberAdjustAct activity) {
        this.activity = activity;

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ImageView imgChoose = (ImageView) v.findViewById(R.id.choose_icon);
        // Starts true and is cleared at the first unselected member of the tapped group.
        boolean isAllSelected = true;
        if (((WorkerInfo) ((WorkerGroup) activity.groups.get(groupPosition)).people.get(childPosition)).hasHid) {
            ((WorkerInfo) ((WorkerGroup) activity.groups.get(groupPosition)).people.get(childPosition)).hasHid = false;
            imgChoose.setImageResource(R.drawable.none_select_icon);
        } else {
            ((WorkerInfo) ((WorkerGroup) activity.groups.get(groupPosition)).people.get(childPosition)).hasHid = true;
            imgChoose.setImageResource(R.drawable.is_select_icon);
        }
        for (int i = 0; i < ((WorkerGroup) activity.groups.get(groupPosition)).people.size(); i++) {
            if (((WorkerInfo) ((WorkerGroup) activity.groups.get(groupPosition)).people.get(i)).hasHid == false) {
                isAllSelected = false;
                break;
            }
        }
        // A group is marked selected only when all its members are, and select-all then needs
        // every group flag set. With group A complete but group B not, select-all stays off.
        if (isAllSelected) {
            ((WorkerGroup) activity.groups.get(groupPosition)).hasHid = true;
            activity.setAllSelected(true);
            for (Iterator iterator = activity.groups.iterator(); iterator.hasNext(); ) {
                if (!((WorkerGroup) iterator.next()).hasHid) {
                    activity.setAllSelected(false);
                    break;
                }

            }
        } else {
            ((WorkerGroup) activity.groups.get(groupPosition)).hasHid = false;
            // Only the tapped group's flag is cleared; other groups keep theirs.
            activity.setAllSelected(false);
        }
        activity.updateTotal(activity.groups);
        activity.adapter.setGroups(activity.groups);
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}
