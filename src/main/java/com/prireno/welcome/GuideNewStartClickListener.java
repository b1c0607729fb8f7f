/*
 * Start button handler for GuideNewActivity. Only on the last page does it show a 2000 ms loading
 * view and post 4097, the activity's msgEnterAgreement, to open the agreement after 1000 ms.
 */
package com.prireno.welcome;

import android.view.View;

import com.prireno.common.AppUtils;

class GuideNewStartClickListener implements View.OnClickListener {
    final GuideNewActivity activity;

    GuideNewStartClickListener(GuideNewActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // With five layouts the button works only at page index 4; taps on earlier pages do
        // nothing.
        if (activity.parallaxContainer.pager.getCurrentItem() == (activity.guideImageIds.size() - 1)) {
            AppUtils.showLoading(activity, 2000);
            activity.exitHandler.sendEmptyMessageDelayed(4097, 1000);
        }
    }
}
