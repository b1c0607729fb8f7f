/*
 * Finishes the feedback screen when its finish listener fires, closing it from the title bar.
 */
package com.prireno.function.menu.setting;

import com.prireno.common.OnFinishListener;

class FeedbackBackListener implements OnFinishListener {
    final FeedbackAct activity;

    FeedbackBackListener(FeedbackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
