/*
 * A TimerTask that hides the loading indicator and clears AdvanceDataCompleteAct.submitting when
 * the timer fires, ending that screen's submitting state.
 */
package com.prireno.function.menu.advancepay;

import com.prireno.common.AppUtils;

import java.util.TimerTask;

/**
 * 完善资料
 *
 */
class DataCompleteResetTask extends TimerTask {
    final AdvanceDataCompleteAct activity;

    DataCompleteResetTask(AdvanceDataCompleteAct activity) {
        this.activity = activity;
    }

    public void run() {
        AppUtils.hideLoading();
        activity.submitting = false;
    }
}
