package com.prireno.function.foreman;

import android.view.Gravity;

import com.prireno.common.Callback;

/**
 * The title bar's right area: shows the project popup, or a toast while no names have arrived.
 */
class ForemanTitleRightListener implements Callback {
    final ForemanMainActivity activity;

    ForemanTitleRightListener(ForemanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pendingList != null && activity.pendingList.size() > 0) {
            activity.showPopupList(activity.titleBar.getMenuLayout(), Gravity.BOTTOM,
                    activity.titleBar.getCenterTitle(), activity.pendingList, "chooseProject");
        } else {
            activity.showToastText("暂无数据，请稍后");
        }
    }
}
