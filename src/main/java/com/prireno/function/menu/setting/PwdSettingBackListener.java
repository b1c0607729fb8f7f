/*
 * Finishes the password settings screen when its finish listener fires, closing it from the title
 * bar.
 */
package com.prireno.function.menu.setting;

import com.prireno.common.OnFinishListener;

class PwdSettingBackListener implements OnFinishListener {
    final PwdSettingAct activity;

    PwdSettingBackListener(PwdSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
