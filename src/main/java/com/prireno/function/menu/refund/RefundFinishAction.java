/*
 * Listener whose onFinished closes the owning RefundActivity without setting any result.
 */
package com.prireno.function.menu.refund;

import com.prireno.common.OnFinishListener;

class RefundFinishAction implements OnFinishListener {

    final RefundActivity activity;

    RefundFinishAction(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
