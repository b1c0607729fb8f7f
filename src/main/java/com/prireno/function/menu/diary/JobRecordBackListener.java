package com.prireno.function.menu.diary;

import com.prireno.common.OnFinishListener;

/**
 * This is the back action of the records title bar, and it closes the screen.
 */
class JobRecordBackListener implements OnFinishListener {
    final JobRecordAct activity;

    JobRecordBackListener(JobRecordAct act) {
        activity = act;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
