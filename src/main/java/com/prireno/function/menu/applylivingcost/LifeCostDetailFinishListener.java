/*
 * Closes FormanLifeCostDetailAct by calling its finish method when onFinished fires.
 */
package com.prireno.function.menu.applylivingcost;

import com.prireno.common.OnFinishListener;

class LifeCostDetailFinishListener implements OnFinishListener
{
    final FormanLifeCostDetailAct activity;

    LifeCostDetailFinishListener(FormanLifeCostDetailAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFinished()
    {
        activity.finish();
    }
}
