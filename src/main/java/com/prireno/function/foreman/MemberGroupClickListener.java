package com.prireno.function.foreman;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a group header opens or closes it as usual; ticking is done by its check icon.
 */
class MemberGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MemberManageActivity activity;

    MemberGroupClickListener(MemberManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
