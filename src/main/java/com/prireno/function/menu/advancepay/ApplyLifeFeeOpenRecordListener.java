/*
 * Opens AdvanceRecordAct from AdvanceApplyLifeFeeAct each time this Callback runs, through the
 * activity's openActivity helper.
 */
package com.prireno.function.menu.advancepay;

import com.prireno.common.Callback;

/**
 * 申请生活费
 *
 */
class ApplyLifeFeeOpenRecordListener implements Callback {
    final AdvanceApplyLifeFeeAct activity;

    ApplyLifeFeeOpenRecordListener(AdvanceApplyLifeFeeAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openActivity(AdvanceRecordAct.class);
    }
}
