/*
 * Returns false for every group click, so the list's own expand and collapse handling still runs.
 */
package com.prireno.function.menu.accountbill;

import android.view.View;
import android.widget.ExpandableListView;

class BillGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final BillAct activity;
	BillGroupClickListener(BillAct act)
	{
		activity = act;
	}
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
	{
		return false;
	}
}
