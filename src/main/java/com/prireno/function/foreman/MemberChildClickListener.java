package com.prireno.function.foreman;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a member row does nothing of its own; ticking is done by its check icon.
 */
class MemberChildClickListener implements ExpandableListView.OnChildClickListener {
    final MemberManageActivity activity;

    MemberChildClickListener(MemberManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        return false;
    }
}
