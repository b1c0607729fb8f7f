/*
 * Opens FormanLifeCostDetailAct for a tapped row of ForemanLifeFeeRecordAct, passing the
 * LoanStatus at the same index of activity.records.
 */
package com.prireno.function.menu.applylivingcost;

import android.view.View;
import android.widget.AdapterView;

import com.prireno.common.model.entity.LoanStatus;

/**
 * The row position is used directly as the records index, so rows and records must correspond one
 * to one.
 */
class LifeFeeRecordItemClickListener implements AdapterView.OnItemClickListener {
    final ForemanLifeFeeRecordAct activity;

    LifeFeeRecordItemClickListener(ForemanLifeFeeRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A record row opens its detail, which reads the record from this extra.
        activity.openActivityWithSerializable(FormanLifeCostDetailAct.class, (LoanStatus) activity.records.get(position),
                "LifeFeeRecordEntity");
    }
}
