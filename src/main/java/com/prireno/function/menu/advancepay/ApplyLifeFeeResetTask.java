/*
 * A TimerTask that hides the loading indicator and clears AdvanceApplyLifeFeeAct.submitting,
 * ending the screen's submitting state when the timer fires.
 */
package com.prireno.function.menu.advancepay;

import com.prireno.common.AppUtils;

import java.util.TimerTask;

/**
 * 申请生活费
 *
 */
class ApplyLifeFeeResetTask extends TimerTask {
    final AdvanceApplyLifeFeeAct activity;

    ApplyLifeFeeResetTask(AdvanceApplyLifeFeeAct activity) {
        this.activity = activity;
    }

    public void run() {
        AppUtils.hideLoading();
        activity.submitting = false;
    }
}
