/*
 * Finishes the help detail screen when its finish listener fires, so the title bar's back closes
 * it.
 */
package com.prireno.function.menu.setting;

import com.prireno.common.OnFinishListener;

class HelpBackListener implements OnFinishListener {
    final HelpParticularsActivity activity;

    HelpBackListener(HelpParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
