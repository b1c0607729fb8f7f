/*
 * Back-button callback for the per-person detail screen's title bar: on its finish event it closes
 * the detail screen it was built with.
 */
package com.prireno.function.labourservicecompany;

import com.prireno.common.OnFinishListener;

class DetailBackListener implements OnFinishListener
{
    final LabourPersonManageDetailAct activity;
    
    DetailBackListener(LabourPersonManageDetailAct labourpersonmanagedetailact)
    {
        this.activity = labourpersonmanagedetailact;
    }
    
    @Override
    public void onFinished()
    {
        activity.finish();
    }
}
