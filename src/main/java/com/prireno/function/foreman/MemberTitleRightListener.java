package com.prireno.function.foreman;

import com.prireno.common.Callback;

/**
 * The title bar's add action, as the add button: the list reloads on return.
 */
class MemberTitleRightListener implements Callback {
    final MemberManageActivity activity;

    MemberTitleRightListener(MemberManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MemberManageActivity.refreshOnResume = true;
        activity.openActivity(AddEmployeeActivity.class);
    }
}
