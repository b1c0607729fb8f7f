/*
 * Group-click listener for the ClockPeopleNumAct list. It returns false, so the click is not
 * consumed and ExpandableListView keeps its default expand and collapse behaviour.
 */
package com.prireno.function.menu.clocknum;

import android.view.View;
import android.widget.ExpandableListView;

class ClockPeopleNumGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ClockPeopleNumAct activity;

    ClockPeopleNumGroupClickListener(ClockPeopleNumAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
