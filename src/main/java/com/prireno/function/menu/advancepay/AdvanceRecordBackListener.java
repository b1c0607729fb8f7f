/*
 * Back-button handler for the advance record screen: when the title bar reports it has finished,
 * the activity is closed.
 */
package com.prireno.function.menu.advancepay;

import com.prireno.common.OnFinishListener;

class AdvanceRecordBackListener implements OnFinishListener {
    final AdvanceRecordAct activity;

    AdvanceRecordBackListener(AdvanceRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
