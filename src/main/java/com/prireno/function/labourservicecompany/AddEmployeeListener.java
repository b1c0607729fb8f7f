/*
 * Title-bar right-button callback for the member list screen: it sets the list to reload when the
 * screen resumes, then opens the add-employee screen.
 */
package com.prireno.function.labourservicecompany;

import com.prireno.common.Callback;
import com.prireno.function.foreman.AddEmployeeActivity;

class AddEmployeeListener
	implements Callback
{

	final LabourPersonManageActivity activity;

	AddEmployeeListener(LabourPersonManageActivity labourpersonmanageactivity)
	{
		this.activity = labourpersonmanageactivity;
	}

	@Override
	public void run()
	{
		LabourPersonManageActivity.needRefresh = true;
		activity.openActivity(AddEmployeeActivity.class);
	}
}
