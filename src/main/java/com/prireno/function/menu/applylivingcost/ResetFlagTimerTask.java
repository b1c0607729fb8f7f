/*
 * Timer task for FormanApplyLifeCostAct that hides the loading indicator and clears submitting, so
 * another submission can start once it fires.
 */
package com.prireno.function.menu.applylivingcost;

import com.prireno.common.AppUtils;

import java.util.TimerTask;

class ResetFlagTimerTask extends TimerTask
{
    final FormanApplyLifeCostAct activity;

    ResetFlagTimerTask(FormanApplyLifeCostAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AppUtils.hideLoading();
        activity.submitting = false;
    }
}
