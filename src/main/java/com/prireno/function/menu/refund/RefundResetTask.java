/*
 * Timer task that, when fired, hides the shared loading indicator and sets RefundActivity's
 * submitting flag back to false.
 */
package com.prireno.function.menu.refund;

import com.prireno.common.AppUtils;

import java.util.TimerTask;

class RefundResetTask extends TimerTask {

    final RefundActivity activity;

    RefundResetTask(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
		AppUtils.hideLoading();
        activity.submitting = false;
    }

}
