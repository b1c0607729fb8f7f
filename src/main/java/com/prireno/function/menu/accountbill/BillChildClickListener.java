/*
 * Opens the bill detail screen for any child row tapped, whatever its group or position; returning
 * false leaves the click unconsumed.
 */
package com.prireno.function.menu.accountbill;

import android.view.View;
import android.widget.ExpandableListView;

class BillChildClickListener implements ExpandableListView.OnChildClickListener
{
	final BillAct activity;

	BillChildClickListener(BillAct act)
	{
		activity = act;
	}

	@Override
	public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition,
			long id)
	{
		activity.openActivity(BillDetailAct.class);
		return false;
	}
}
