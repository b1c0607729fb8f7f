/*
 * Back-button handler for the apply-life-fee screen: when the title bar reports it has finished,
 * the activity is closed.
 */
package com.prireno.function.menu.applylivingcost;

import com.prireno.common.OnFinishListener;

class ApplyLifeCostBackListener implements OnFinishListener {
    final FormanApplyLifeCostAct activity;

    ApplyLifeCostBackListener(FormanApplyLifeCostAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
