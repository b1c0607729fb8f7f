/*
 * Toggles selection of every group and every worker on the member-adjust screen, then refreshes
 * the totals and the list.
 */
package com.prireno.function.menu.advancepay;

import android.view.View;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

class MemberSelectAllListener implements View.OnClickListener {
    final AdvanceMemberAdjustAct activity;

    MemberSelectAllListener(AdvanceMemberAdjustAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each flag is set to the negation of the old allSelected before allSelected itself flips.
        // A tap while everything is selected therefore clears everyone; any other tap selects
        // everyone.
        for (int i = 0; i < activity.groups.size(); i++) {
            ((WorkerGroup) activity.groups.get(i)).hasHid = !activity.allSelected;
            for (int j = 0; j < ((WorkerGroup) activity.groups.get(i)).people.size(); j++) {
                ((WorkerInfo) ((WorkerGroup) activity.groups.get(i)).people.get(j)).hasHid = !activity.allSelected;
            }
        }
        activity.allSelected = !activity.allSelected;
        if (activity.allSelected) {
            activity.selectAllButton.setText("取消");
        } else {
            activity.selectAllButton.setText("全选");
        }
        // Totals are recomputed from the updated flags before the adapter redraws the groups.
        activity.updateTotal(activity.groups);
        activity.adapter.setGroups(activity.groups);
    }
}
