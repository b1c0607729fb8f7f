package com.prireno.function.menu.clocknum;

import android.view.View;
import android.widget.ExpandableListView;

class WorkerInfoGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final WorkerInfoListAct activity;

    WorkerInfoGroupClickListener(WorkerInfoListAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
