/*
 * Group-header listener that does nothing and returns false, so the list view still expands and
 * collapses groups on header taps as usual.
 */
package com.prireno.function.menu.applylivingcost;

import android.view.View;
import android.widget.ExpandableListView;

class ApplyGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final FormanApplyLifeCostAct activity;

    ApplyGroupClickListener(FormanApplyLifeCostAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        return false;
    }
}
