/*
 * Row-tap handler for the member list. It takes the adapter item at the tapped position as a
 * WorkerAttendance and opens the detail screen, passing its id and realName as the "id" and "name"
 * extras that LabourPersonManageDetailAct reads.
 */
package com.prireno.function.labourservicecompany;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.function.labourservicecompany.data.WorkerAttendance;

class PersonItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final LabourPersonManageActivity activity;

	PersonItemClickListener(LabourPersonManageActivity labourpersonmanageactivity)
	{
		this.activity = labourpersonmanageactivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		WorkerAttendance workerattendance = (WorkerAttendance)activity.adapter.getItem(i);
		Intent intent = new Intent(activity.activity, com.prireno.function.labourservicecompany.LabourPersonManageDetailAct.class);
		intent.putExtra("id", workerattendance.id);
		intent.putExtra("name", workerattendance.realName);
		activity.startActivity(intent);
	}
}
