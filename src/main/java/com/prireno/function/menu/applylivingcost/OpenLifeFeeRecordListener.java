/*
 * Right-button action of the apply-life-fee title bar: running it opens the life-fee record screen
 * through the activity's openActivity.
 */
package com.prireno.function.menu.applylivingcost;

import com.prireno.common.Callback;

class OpenLifeFeeRecordListener implements Callback {
    final FormanApplyLifeCostAct activity;

    OpenLifeFeeRecordListener(FormanApplyLifeCostAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openActivity(ForemanLifeFeeRecordAct.class);
    }
}
