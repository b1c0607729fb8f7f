package com.prireno.function.foreman;

import com.prireno.common.OnFinishListener;

/**
 * Closes the member management screen from the title bar.
 */
class MemberTitleBackListener implements OnFinishListener {
    final MemberManageActivity activity;

    MemberTitleBackListener(MemberManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
