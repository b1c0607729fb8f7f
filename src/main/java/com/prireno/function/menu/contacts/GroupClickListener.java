/*
 * Returns false for every group header click, which leaves the expandable list to expand or
 * collapse the group itself.
 */
package com.prireno.function.menu.contacts;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ContactsListAct owner;

	GroupClickListener(ContactsListAct oin) {
		owner = oin;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}
}
