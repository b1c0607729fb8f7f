/*
 * Sends the registration screen to a role-specific main activity when it receives message 1,
 * choosing by the user type string the app holds and finishing the registration screen.
 */
package com.prireno.user;

import android.os.Handler;
import android.os.Message;

import com.prireno.common.AppUtils;
import com.prireno.function.buildingcompany.BuildingMainActivity;
import com.prireno.function.foreman.ForemanMainActivity;
import com.prireno.function.labourservicecompany.LabourServirceMainActivity;
import com.prireno.function.teamleader.TeamLeaderMainActivity;
import com.prireno.function.worker.WorkerMainActivity;

class RegisterHandler extends Handler {
    final ActRegister activity;

    RegisterHandler(ActRegister activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Mapping: FOREMAN goes to ForemanMainActivity, SUBCONTRACTCOM to
                // TeamLeaderMainActivity, SERVICECOM to LabourServirceMainActivity, and both
                // ARCHITECTURECOM and ARCHITECTURECOMCEO to BuildingMainActivity. Any other string
                // falls through to WorkerMainActivity.
                if (AppUtils.getApp().getUserType().equals("FOREMAN")) {
                    AppUtils.startActivityAndFinish(activity, ForemanMainActivity.class);
                } else if (AppUtils.getApp().getUserType()
                        .equals("SUBCONTRACTCOM")) {
                    AppUtils.startActivityAndFinish(activity, TeamLeaderMainActivity.class);
                } else if (AppUtils.getApp().getUserType().equals("SERVICECOM")) {
                    AppUtils.startActivityAndFinish(activity, LabourServirceMainActivity.class);
                } else if (AppUtils.getApp().getUserType().equals("ARCHITECTURECOM")
                        || AppUtils.getApp().getUserType()
                        .equals("ARCHITECTURECOMCEO")) {
                    AppUtils.startActivityAndFinish(activity, BuildingMainActivity.class);
                } else {
                    AppUtils.startActivityAndFinish(activity, WorkerMainActivity.class);
                }

                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
