/*
 * Closes its PlatformInformatiomActivity when the title bar reports back through onFinished.
 */
package com.prireno.function.menu.platform;

import com.prireno.common.OnFinishListener;

/**
 * Back button listener for the PlatformInformatiomActivity title bar.
 */
class TitleBarBackListener implements OnFinishListener {
    final PlatformInformatiomActivity activity;

    TitleBarBackListener(PlatformInformatiomActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls finish directly, with no confirmation step.
     */
    @Override
    public void onFinished() {
        activity.finish();
    }
}
