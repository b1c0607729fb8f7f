/*
 * Handles a click on a group header in SelectableGroupAdapter. It toggles the group's checked
 * state and, when the group has members, every member's state with it. It works on the owner's
 * shared groups list, tells the hosting activity whether everything is now selected, and refreshes
 * the adapter.
 */
package com.prireno.common.model.adapter;

import android.view.View;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.notification.NotifactionSelectAct;

import java.util.Iterator;
import java.util.List;

class GroupSelectListener implements View.OnClickListener {
	private final int position;
	private final List members;

	Boolean allChecked;
	final SelectableGroupAdapter owner;

	GroupSelectListener(SelectableGroupAdapter owner, List members, int position) {
		this.owner = owner;
		this.members = members;
		this.position = position;
		allChecked = true;
	}

	@Override
	public void onClick(View v) {
		// With members, the group follows its members: if all are checked it unchecks them all,
		// and if any is unchecked it checks them all. Example: two members with one unchecked, so
		// both members and the group become checked.
		if(members.size()>0){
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
				((NotifactionSelectAct) owner.context).updateSelectAllText(false);
			} else {
				((WorkerGroup) owner.groups.get(position)).hasHid = true;
				for (int i = 0; i < members.size(); i++) {
					((WorkerInfo) members.get(i)).hasHid = true;
				}
				
				((NotifactionSelectAct) owner.context).updateSelectAllText(true);
				// The select-all text is set to true first, then back to false at the first group
				// still unchecked.
				for (Iterator iterator = owner.groups.iterator(); iterator.hasNext();) {
					WorkerGroup group = (WorkerGroup) iterator.next();
					if (!group.hasHid) {
						((NotifactionSelectAct) owner.context).updateSelectAllText(false);
						break;
					}
				}
			}
		}else{
			// A group with no members has no children to inspect, so its own flag is inverted
			// directly and the select-all text is left as it was.
			if(((WorkerGroup) owner.groups.get(position)).hasHid){
				((WorkerGroup) owner.groups.get(position)).hasHid = false;
			}else{
				((WorkerGroup) owner.groups.get(position)).hasHid = true;
			}
		}
		
		owner.notifyDataSetChanged();
	}
}
