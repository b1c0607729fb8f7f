/*
 * Callback whose run shows a fixed toast on the owning AdvaneRefundAct, without navigating or
 * loading anything.
 */
package com.prireno.function.menu.refund;

import com.prireno.common.Callback;

class AdvaneRefundRightButton implements Callback {

    final AdvaneRefundAct activity;

    AdvaneRefundRightButton(AdvaneRefundAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	activity.showToastText("右图");
    }

}
