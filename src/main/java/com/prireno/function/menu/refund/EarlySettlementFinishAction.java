/*
 * Listener that closes the owning EarlySettlementAct when onFinished fires, without setting any
 * result first.
 */
package com.prireno.function.menu.refund;

import com.prireno.common.OnFinishListener;

class EarlySettlementFinishAction implements OnFinishListener {

    final EarlySettlementAct activity;

    EarlySettlementFinishAction(EarlySettlementAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
