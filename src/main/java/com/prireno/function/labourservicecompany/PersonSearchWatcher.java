/*
 * Filters the member list as the search text changes. Each change builds a new list of members
 * whose realName or cellPhone contains the trimmed text and gives it to the adapter, while
 * personList itself stays whole.
 */
package com.prireno.function.labourservicecompany;

import android.text.Editable;
import android.text.TextUtils;

import com.prireno.function.labourservicecompany.data.WorkerAttendance;

import java.util.ArrayList;
import java.util.Iterator;

class PersonSearchWatcher
	implements android.text.TextWatcher
{

	final LabourPersonManageActivity activity;

	PersonSearchWatcher(LabourPersonManageActivity labourpersonmanageactivity)
	{
		this.activity = labourpersonmanageactivity;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		String s = activity.searchInput.getText().toString().trim();
		// Empty or all-space input restores the full personList. The match is case-sensitive: for
		// example, "li" does not match "Li".
		if (!TextUtils.isEmpty(s))
		{
			ArrayList arraylist = new ArrayList();
			Iterator iterator = activity.personList.iterator();
			do
			{
				if (!iterator.hasNext())
				{
					break;
				}
				WorkerAttendance workerattendance = (WorkerAttendance)iterator.next();
				if (workerattendance.realName.contains(s) || workerattendance.cellPhone.contains(s))
				{
					arraylist.add(workerattendance);
				}
			} while (true);
			activity.adapter.setItems(arraylist);
		} else
		{
			activity.adapter.setItems(activity.personList);
		}
	}
}
