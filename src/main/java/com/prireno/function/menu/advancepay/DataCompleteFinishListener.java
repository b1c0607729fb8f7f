/*
 * Finishes AdvanceDataCompleteAct when onFinished is called, letting the screen use it as its back
 * action.
 */
package com.prireno.function.menu.advancepay;

import com.prireno.common.OnFinishListener;

/**
 * 完善资料
 *
 */
class DataCompleteFinishListener implements OnFinishListener {
    final AdvanceDataCompleteAct activity;

    DataCompleteFinishListener(AdvanceDataCompleteAct activity) {
        this.activity = activity;

    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
