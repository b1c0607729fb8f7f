/*
 * Finishes AdvanceInfoDetailAct when onFinished is called, so it can act as the detail screen's
 * back action.
 */
package com.prireno.function.menu.advancepay;

import com.prireno.common.OnFinishListener;

/**
 * 预支详情
 *
 */
class InfoDetailFinishListener implements OnFinishListener {
    final AdvanceInfoDetailAct activity;

    InfoDetailFinishListener(AdvanceInfoDetailAct activity) {
        this.activity = activity;

    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
