/*
 * Returns false for every group click, leaving AdvanceMemberAdjustAct's expandable list to its
 * default expand and collapse handling.
 */
package com.prireno.function.menu.advancepay;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 调整成员
 *
 */
class MemberAdjustGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AdvanceMemberAdjustAct activity;

    MemberAdjustGroupClickListener(AdvanceMemberAdjustAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
