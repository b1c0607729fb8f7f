/*
 * Back-button callback for the member list title bar: when the title bar reports its back action,
 * it closes that screen.
 */
package com.prireno.function.labourservicecompany;

import com.prireno.common.OnFinishListener;

class BackClickListener implements OnFinishListener
{
	final LabourPersonManageActivity activity;

	BackClickListener(LabourPersonManageActivity labourpersonmanageactivity)
	{
		this.activity = labourpersonmanageactivity;
	}

	@Override
	public void onFinished()
	{
		activity.finish();
	}
}
