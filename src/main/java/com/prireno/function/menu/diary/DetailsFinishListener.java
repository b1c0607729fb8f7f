/*
 * Closes the details screen when its title-bar back action fires.
 */
package com.prireno.function.menu.diary;

import com.prireno.common.OnFinishListener;

class DetailsFinishListener implements OnFinishListener {
    final DiaryDetailsAct activity;

    DetailsFinishListener(DiaryDetailsAct act) {
        activity = act;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
