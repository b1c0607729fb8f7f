/*
 * Finishes the AdvanceApplyLifeFeeAct it was built with whenever onFinished is called, so it can
 * serve as that screen's back action.
 */
package com.prireno.function.menu.advancepay;

import com.prireno.common.OnFinishListener;

/**
 * 申请生活费finish
 *
 */
class ApplyLifeFeeFinishListener implements OnFinishListener {
    final AdvanceApplyLifeFeeAct activity;

    ApplyLifeFeeFinishListener(AdvanceApplyLifeFeeAct activity) {
        this.activity = activity;

    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
