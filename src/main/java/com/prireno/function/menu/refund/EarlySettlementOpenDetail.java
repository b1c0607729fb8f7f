/*
 * Callback that, when run, opens RefundDetailAct from the owning EarlySettlementAct to show the
 * refund record list.
 */
package com.prireno.function.menu.refund;

import com.prireno.common.Callback;

class EarlySettlementOpenDetail implements Callback {

    final EarlySettlementAct activity;

    EarlySettlementOpenDetail(EarlySettlementAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	activity.openActivity(RefundDetailAct.class);	

    }

}
