/*
 * Timer task that, when it fires, hides the shared loading indicator and sets the owning
 * EarlySettlementAct's submitting flag back to false.
 */
package com.prireno.function.menu.refund;

import com.prireno.common.AppUtils;

import java.util.TimerTask;

class EarlySettlementResetTask extends TimerTask {

    final EarlySettlementAct activity;

    EarlySettlementResetTask(EarlySettlementAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
		AppUtils.hideLoading();
        activity.submitting = false;
    }

}
