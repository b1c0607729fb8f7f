/*
 * Listener that closes the owning AdvaneRefundAct by calling finish whenever onFinished is
 * invoked.
 */
package com.prireno.function.menu.refund;

import com.prireno.common.OnFinishListener;

class AdvaneRefundFinishAction implements OnFinishListener {

    final AdvaneRefundAct activity;

    AdvaneRefundFinishAction(AdvaneRefundAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
    	activity.finish();
    }

}
