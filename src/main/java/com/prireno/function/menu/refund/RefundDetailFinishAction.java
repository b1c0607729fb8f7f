/*
 * Listener that finishes the owning RefundDetailAct; RefundDetailAct registers it as its title
 * bar's back listener.
 */
package com.prireno.function.menu.refund;

import com.prireno.common.OnFinishListener;

class RefundDetailFinishAction implements OnFinishListener {

    final RefundDetailAct activity;

    RefundDetailFinishAction(RefundDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
    	activity.finish();
    }

}
