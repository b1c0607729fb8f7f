/*
 * Finishes the withdrawal settings screen when its finish listener fires, so the title bar's back
 * closes it.
 */
package com.prireno.function.menu.setting;

import com.prireno.common.OnFinishListener;

class WithdrawBackListener implements OnFinishListener {
    final SetWithdrawDepositActivity activity;

    WithdrawBackListener(SetWithdrawDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
