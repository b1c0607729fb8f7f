/*
 * Picks the screen that follows the splash. A first run prepares the launch data and opens
 * GuideNewActivity. Otherwise, a user who is not logged in goes to ActivityLogin. A logged-in user
 * is sent by the stored user type to one of five role main screens, and an empty or unknown type
 * falls back to login.
 */
package com.prireno.welcome;

import android.text.TextUtils;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.function.buildingcompany.BuildingMainActivity;
import com.prireno.function.foreman.ForemanMainActivity;
import com.prireno.function.labourservicecompany.LabourServirceMainActivity;
import com.prireno.function.teamleader.TeamLeaderMainActivity;
import com.prireno.function.worker.WorkerMainActivity;
import com.prireno.user.ActivityLogin;

class SplashNavigator implements Runnable {
    final ActivitySplash activity;

    SplashNavigator(ActivitySplash act) {
        activity = act;
    }

    @Override
    public void run() {
        // Both DateUtils preparations run only on a first run, before the guide opens.
        if (AppUtils.getApp().isFirstRun()) {
            DateUtils.prepareFirstLaunch(activity);
            DateUtils.prepareFirstLaunchData(activity);
            activity.navigateTo(GuideNewActivity.class);
        } else {
            if (!AppUtils.getApp().isLoggedIn()) {
                activity.navigateTo(ActivityLogin.class);
            } else {
                // The type is matched exactly and case-sensitively, so for example "worker"
                // matches no branch and ends on login.
                String jobTitle = AppUtils.getApp().getUserType();
                if (!TextUtils.isEmpty(jobTitle)) {
                    // The role routes go through AppUtils.startActivityAndFinish, while the login
                    // fallbacks use the activity's navigateTo.
                    if (jobTitle.equals("WORKER")) {
                        // 工人
                        AppUtils.startActivityAndFinish(activity, WorkerMainActivity.class);
                    } else if (jobTitle.equals("FOREMAN")) {
                        // 班组长
                        AppUtils.startActivityAndFinish(activity, ForemanMainActivity.class);
                    } else if (jobTitle.equals("SUBCONTRACTCOM")) {
                        // SUBCONTRACTCOM goes to the team leader main screen.
                        AppUtils.startActivityAndFinish(activity, TeamLeaderMainActivity.class);
                    } else if (jobTitle.equals("SERVICECOM")) {
                        // SERVICECOM goes to the labour service company main screen.
                        AppUtils.startActivityAndFinish(activity, LabourServirceMainActivity.class);
                    } else if (jobTitle.equals("ARCHITECTURECOM") || jobTitle.equals("ARCHITECTURECOMCEO")) {
                        // 建筑
                        AppUtils.startActivityAndFinish(activity, BuildingMainActivity.class);
                    } else {
                        // Any type not listed above, including ones with different spelling or
                        // case, falls back to login.
                        activity.navigateTo(ActivityLogin.class);
                    }
                } else {
                    // An empty or null type goes to login.
                    activity.navigateTo(ActivityLogin.class);
                }
            }
        }
    }
}
