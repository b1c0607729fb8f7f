package com.prireno.function.menu.clocknum;

import com.prireno.common.OnFinishListener;

class WorkerInfoCloseListener implements OnFinishListener {
    final WorkerInfoListAct activity;

    WorkerInfoCloseListener(WorkerInfoListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
