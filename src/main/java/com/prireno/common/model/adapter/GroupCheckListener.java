/*
 * Handles a click on a group header in MemberGroupAdapter, checking or unchecking a whole group at
 * once. It reads and writes the hasHid flags of the group and its members in the owner's shared
 * groups list. It then tells the hosting activity whether everything is selected and refreshes the
 * adapter. The adapter makes a new instance each time it binds a group row.
 */
package com.prireno.common.model.adapter;

import android.view.View;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.advancepay.AdvanceMemberAdjustAct;

import java.util.Iterator;
import java.util.List;

class GroupCheckListener implements View.OnClickListener {
	private final int position;
	private final List members;

	/**
	 * Starts true; onClick clears it as soon as one unchecked member is found.
	 */
	Boolean allChecked;
	final MemberGroupAdapter owner;

	GroupCheckListener(MemberGroupAdapter owner, List members, int position) {
		this.owner = owner;
		this.members = members;
		this.position = position;
		allChecked = true;
	}

	@Override
	public void onClick(View v) {
		// If every member is already checked, the click unchecks the group and all its members;
		// otherwise it checks them all. Example: members checked, unchecked, checked gives
		// allChecked false, so all three become checked. With no members the loop finds nothing,
		// allChecked stays true and the group is unchecked.
		for (int i = 0; i < members.size(); i++) {
			if (!((WorkerInfo) members.get(i)).hasHid) {
				allChecked = false;
				break;
			}
		}
		if (allChecked) {
			((WorkerGroup) owner.groups.get(position)).hasHid = false;
			for (int i = 0; i < members.size(); i++) {
				((WorkerInfo) members.get(i)).hasHid = false;
			}
			((AdvanceMemberAdjustAct) owner.context).setAllSelected(false);
		} else {
			((WorkerGroup) owner.groups.get(position)).hasHid = true;
			for (int i = 0; i < members.size(); i++) {
				((WorkerInfo) members.get(i)).hasHid = true;
			}
			
			((AdvanceMemberAdjustAct) owner.context).setAllSelected(true);
			// After checking this group, select-all stays true only if every group is checked; the
			// first unchecked group sets it back to false.
			for (Iterator iterator = owner.groups.iterator(); iterator.hasNext();) {
				WorkerGroup group = (WorkerGroup) iterator.next();
				if (!group.hasHid) {
					((AdvanceMemberAdjustAct) owner.context).setAllSelected(false);
					break;
				}
			}
		}
		
		// The updated list and totals go to the activity only when the context is that activity
		// type.
		if(owner.context instanceof AdvanceMemberAdjustAct ){
			((AdvanceMemberAdjustAct) owner.context).groups = owner.groups;
			((AdvanceMemberAdjustAct) owner.context).updateTotal(owner.groups);
		}
		owner.notifyDataSetChanged();
	}
}
