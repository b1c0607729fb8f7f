/*
 * Group-click listener for the detail screen's expandable list. It returns false, leaving the
 * click unconsumed, so ExpandableListView still expands or collapses the group itself.
 */
package com.prireno.function.menu.applylivingcost;

import android.view.View;
import android.widget.ExpandableListView;

class LifeCostGroupClickBlocker implements android.widget.ExpandableListView.OnGroupClickListener
{
    final FormanLifeCostDetailAct activity;

    LifeCostGroupClickBlocker(FormanLifeCostDetailAct activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        return false;
    }
}
