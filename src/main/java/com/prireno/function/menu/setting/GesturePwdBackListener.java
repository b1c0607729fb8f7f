/*
 * Finishes the gesture password screen when its finish listener fires, closing it from the title
 * bar.
 */
package com.prireno.function.menu.setting;

import com.prireno.common.OnFinishListener;

class GesturePwdBackListener implements OnFinishListener {
    final GesturePwdAct activity;

    GesturePwdBackListener(GesturePwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
