/*
 * Finishes the change-phone screen when its finish listener fires, so the title bar's back closes
 * it.
 */
package com.prireno.function.menu.setting;

import com.prireno.common.OnFinishListener;

class ChangePhoneBackListener implements OnFinishListener {
    final ChangePhoneNumActivity activity;

    ChangePhoneBackListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
