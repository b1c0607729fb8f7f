/*
 * Finishes AdvanceMemberAdjustAct when onFinished is called, serving as its title bar back action.
 */
package com.prireno.function.menu.advancepay;

import com.prireno.common.OnFinishListener;

/**
 * 调整成员
 *
 */
class MemberAdjustFinishListener implements OnFinishListener {
    final AdvanceMemberAdjustAct activity;

    MemberAdjustFinishListener(AdvanceMemberAdjustAct activity) {
        this.activity = activity;

    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
