/*
 * Back-button handler for the life-fee record screen: when the title bar reports it has finished,
 * the activity is closed.
 */
package com.prireno.function.menu.applylivingcost;

import com.prireno.common.OnFinishListener;

class LifeFeeRecordBackListener implements OnFinishListener {
    final ForemanLifeFeeRecordAct activity;

    LifeFeeRecordBackListener(ForemanLifeFeeRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
