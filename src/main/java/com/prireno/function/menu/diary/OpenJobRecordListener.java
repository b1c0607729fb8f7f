/*
 * Opens JobRecordAct when DiaryAct's title-bar right action runs.
 */
package com.prireno.function.menu.diary;

import com.prireno.common.Callback;

class OpenJobRecordListener implements Callback {
    final DiaryAct activity;

    OpenJobRecordListener(DiaryAct act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.openActivity(JobRecordAct.class);
    }
}
