package com.prireno.function.menu.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on any row of a record opens that diary entry in DiaryDetailsAct.
 */
class RecordChildClickListener implements ExpandableListView.OnChildClickListener {
    final JobRecordAct activity;

    RecordChildClickListener(JobRecordAct act) {
        activity = act;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", (String) activity.recordIds.get(groupPosition));
        activity.openActivityWithBundle(DiaryDetailsAct.class, "boudle", bundle);
        return true;
    }
}
